package teta.vpn.tech.NewHelper;

import com.pelrelio.org.R;

import java.util.Locale;

/**
 * Flag image for a country or server location name; a name that contains one of the known
 * countries (any case) gets its flag, any other name the default.
 */
public class FlagHelper {
    /**
     * NAMES and FLAGS pair by index, so keep their order and length equal.
     */
    private static final String[] NAMES = {"germany", "netherlands", "france", "united kingdom", "united states"};
    private static final int[] FLAGS = {R.drawable.flag_germany, R.drawable.flag_netherlands, R.drawable.flag_france,
            R.drawable.flag_united_kingdom, R.drawable.flag_united_states};

    public static int getFlag(String name) {
        String lowerName = name == null ? "" : name.toLowerCase(Locale.ROOT);
        for (int i = 0; i < NAMES.length; i++) {
            // The first contained name wins: "Frankfurt, Germany" gives flag_germany, and null or
            // "" gives the default.
            if (lowerName.contains(NAMES[i])) {
                return FLAGS[i];
            }
        }
        return R.drawable.flag_default;
    }
}
