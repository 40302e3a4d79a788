/*
 * Maps an int type code to a new ShareHandler and returns null for typeNone, for 5 (which has no
 * constant) and for any unknown code, so callers must null-check the result. The class also holds
 * state that the handlers share: requestCode, which every handler passes to
 * startActivityForResult, and shareEnabled, a process-wide flag that the handlers which report
 * failures with a toast set to false.
 */
package com.garneza.ani.share;

public class ShareHandlerFactory {
    public final static int typeNone = 0;
    public final static int typeFirst = 1;
    public final static int typeSecond = 2;
    public final static int typeThird = 3;
    public final static int typeFourth = 4;
    public final static int typeSixth = 6;
    public final static int typeSeventh = 7;
    public final static int typeEighth = 8;
    public final static int typeNinth = 9;
    public final static int typeTenth = 10;
    public final static int typeEleventh = 11;
    public final static int typeTwelfth = 12;
    public final static int typeThirteenth = 13;
    /**
     * Every handler uses this value, so an activity's onActivityResult can recognize results from
     * a share by requestCode 256.
     */
    public final static int requestCode = 256;
    /**
     * Starts true, and the toast-reporting handlers set it to false when a share throws; nothing
     * in this class sets it back to true.
     */
    public static boolean shareEnabled = true;

    /**
     * Each call makes a new handler instance. The try/catch around each constructor turns any
     * exception into null, the same result as an unknown code. For example, createHandler(13)
     * returns a ShareChooser, createHandler(6) a ShareTextSilently and createHandler(5) null.
     */
    public static ShareHandler createHandler(int i) {
        switch (i) {
            case typeFirst:
                try {
                    return new ShareTextWithAlertM();
                } catch (Exception ignore) {
                    return null;
                }

            case typeSecond:
                try {
                    return new ShareMultipleText();
                } catch (Exception ignore) {
                    return null;
                }

            case typeThird:
                try {
                    return new SendToEmail();
                } catch (Exception ignore) {
                    return null;
                }

            case typeFourth:
                try {
                    return new TextShareSender();
                } catch (Exception ignore) {
                    return null;
                }

            case typeSixth:
                try {
                    return new ShareTextSilently();
                } catch (Exception ignore) {
                    return null;
                }

            case typeSeventh:
                try {
                    return new ShareTextWithAlertAlt();
                } catch (Exception ignore) {
                    return null;
                }

            case typeEighth:
                try {
                    return new ShareTextWithAlertL();
                } catch (Exception ignore) {
                    return null;
                }

            case typeNinth:
                try {
                    return new ShareTextWithAlertJ();
                } catch (Exception ignore) {
                    return null;
                }

            case typeTenth:
                try {
                    return new ShareTextWithAlert();
                } catch (Exception ignore) {
                    return null;
                }

            case typeEleventh:
                try {
                    return new ShareTextWithAlertH();
                } catch (Exception ignore) {
                    return null;
                }

            case typeTwelfth:
                try {
                    return new ShareTextWithAlertF();
                } catch (Exception ignore) {
                    return null;
                }

            case typeThirteenth:
                try {
                    return new ShareChooser();
                } catch (Exception ignore) {
                    return null;
                }

            // Reached for 0, 5, negative values and anything above 13.
            default:
                return null;
        }
    }
}
