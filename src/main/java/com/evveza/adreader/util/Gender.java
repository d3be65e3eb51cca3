package com.evveza.adreader.util;

/**
 * The reading preference a user picks. The name is what is stored under "sex_type_name" and sent
 * to the server ("updateSex"); the code is {@code UserInfo.sex} (0 unknown, 1 girl, 2 boy).
 */
public enum Gender {
    UNKNOWN("unknown", 0),
    GIRL("girl", 1),
    BOY("boy", 2);

    private final String name;
    private final int code;

    Gender(String name, int code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }

    /** The gender with this name; UNKNOWN for any other value. */
    public static Gender fromName(String name) {
        for (Gender g : values()) {
            if (g.name.equals(name)) {
                return g;
            }
        }
        return UNKNOWN;
    }

    /** The gender of a {@code UserInfo.sex} code: 0 unknown, 1 girl, anything else boy. */
    public static Gender fromCode(int code) {
        if (code == 0) {
            return UNKNOWN;
        }
        return code == 1 ? GIRL : BOY;
    }
}
