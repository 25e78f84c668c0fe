package app.sticker;

import java.util.Comparator;

/**
 * Orders by all digits in the string joined together, so "a1b2" counts as 12. Strings with no
 * digits, or with too many digits to fit an int, count as 0 and compare equal. A null argument
 * throws.
 */
public final class NumericStringComparator implements Comparator<String> {
    public static final NumericStringComparator INSTANCE = new NumericStringComparator();


    @Override
    public final int compare(String str1, String str2) {
        //Initializing the integer variables
        int numStrRep1 = 0;
        int numStrRep2 = 0;
        //Initializing the variable which holds the comparison result.
        int compResult = 0;
        //Getting the numeric part from both the strings.
        String numStrInt1 = str1.replaceAll("[^0-9]", "");
        String numStrInt2 = str2.replaceAll("[^0-9]", "");
        //Parsing the number strings; unparsable ones stay 0.
        try {
            numStrRep1 = Integer.parseInt(numStrInt1);
        } catch (Exception e) {
        }
        try {
            numStrRep2 = Integer.parseInt(numStrInt2);
        } catch (Exception e) {
        }
        //Comparing the values.
        if (numStrRep1 > numStrRep2) {
            compResult = 1;
        } else if (numStrRep1 < numStrRep2) {
            compResult = -1;
        } else {
            compResult = 0;
        }
        return compResult;
    }

}
