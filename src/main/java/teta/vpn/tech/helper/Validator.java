package teta.vpn.tech.helper;

public class Validator {

    /**
     * True for a value that is neither null nor blank.
     */
    public static boolean isValid(String value) {
        // trim strips every char up to the space, so tabs and newlines alone count as blank.
        return value != null && !value.trim().isEmpty();
    }
}
