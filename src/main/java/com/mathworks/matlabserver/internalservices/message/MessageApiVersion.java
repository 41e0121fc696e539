package com.mathworks.matlabserver.internalservices.message;

/**
 * This the representation of MLS' message API version. It consists of 3 fields. It supports the comparison of 2 instances to determine which one is greater / lower.
 */
final public class MessageApiVersion implements Comparable<MessageApiVersion> {
    // 3 fields holding the x, y, z fields of the API version.
    private int[] apiNumericVersion = { 0, 0, 0 };

    // String representation of the API version; "0.0.0" when none was given.
    private String apiVersion;

    /**
     * @return API version as a String
     */
    final public String getApiVersion() {
        return apiVersion;
    }

    /**
     * Creates an instance of MessageApiVersion given a String representation of a API version. Throws IllegalArgumentException in case an
     * incorrect API version is detected such as abcd, 1.2.o, 3.4.5.56, 4.6.7.8.
     * 
     * @param apiVersion MLS' API version in String format (e.g, "1.3" or "1.0.22")
     */
    public MessageApiVersion(String apiVersion) {
        super();

        // A null or empty string means version 0.0.0, and the string form becomes "0.0.0".
        if (apiVersion == null || apiVersion.isEmpty()) {
            this.apiVersion = "0.0.0";
            return;
        }

        // split drops trailing empty strings: "1.2." gives two fields, "1..2" gives three with an
        // empty middle one, and ".5" gives an empty first field.
        String[] fields = apiVersion.split("\\.");
        if (fields.length > 3) {
            throw new IllegalArgumentException("Incorrect version string format: 3 digits maximum are allowed" + apiVersion);
        }

        for (int i = 0; i < 3; i++) {
            try {
                // Missing or empty fields count as 0: "1.3" gives 1,3,0 and "1..2" gives 1,0,2.
                // Signs are accepted, so "-1" gives -1. Values beyond int range throw.
                int field = (fields.length > i && !fields[i].isEmpty()) ? Integer.parseInt(fields[i]) : 0;
                apiNumericVersion[i] = field;
            } catch (NumberFormatException nfe) {
                throw new IllegalArgumentException("Incorrect version string format: only digits separated by dots are allowed    " + apiVersion);
            }
        }

        // Keeps the string as given, so "1.3" and "1.3.0" print differently.
        this.apiVersion = apiVersion;
    }

    /**
     * @return API version's x field
     */
    final public int getXVersion() {
        return apiNumericVersion[0];
    }

    /**
     * @return API version's y field
     */
    final public int getYVersion() {
        return apiNumericVersion[1];
    }

    /**
     * @return API version's z field
     */
    final public int getZVersion() {
        return apiNumericVersion[2];
    }

    /**
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    @Override
    final public int compareTo(MessageApiVersion messageApiVersion) {
        // Compares numerically, field by field, so "1.10" is greater than "1.9". "1.3" and "1.3.0"
        // compare as 0.
        Integer x1 = apiNumericVersion[0];
        Integer x2 = messageApiVersion.getXVersion();
        int xResult = x1.compareTo(x2);

        if (xResult != 0) {
            // No need to compare two latter digits
            return xResult;
        }

        Integer y1 = apiNumericVersion[1];
        Integer y2 = messageApiVersion.getYVersion();
        int yResult = y1.compareTo(y2);

        if (yResult != 0) {
            // No need to compare last digit.
            return yResult;
        }

        // If we get here then xResults and yResults are equal, compare last version
        Integer z1 = apiNumericVersion[2];
        Integer z2 = messageApiVersion.getZVersion();
        int zResult = z1.compareTo(z2);

        return zResult;
    }

    /**
     * @return String representation of the MLS' API version as a x.y.z String
     */
    final public String toString() {
        return apiVersion;
    }
}
