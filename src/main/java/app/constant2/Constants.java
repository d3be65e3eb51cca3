/*
 * Three groups of small int codes, each counting up from 1 with no zero entry, so the int default
 * 0 matches no constant in any group.
 */
package app.constant2;

public interface Constants {
    interface Slot {
        int VALUE_1 = 0x00000001;
        int VALUE_2 = 0x00000002;
        int VALUE_3 = 0x00000003;
        int VALUE_4 = 0x00000004;
        int VALUE_5 = 0x00000005;
        int VALUE_6 = 0x00000006;
    }

    interface Phase {
        int VALUE_1 = 0x00000001;
        int VALUE_2 = 0x00000002;
        int VALUE_3 = 0x00000003;
    }

    interface Priority2 {
        int VALUE_1 = 0x00000001;
        int VALUE_2 = 0x00000002;
        int VALUE_3 = 0x00000003;
        int VALUE_4 = 0x00000004;
    }
}
