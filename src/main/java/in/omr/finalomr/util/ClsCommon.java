package in.omr.finalomr.util;

/**
 * The app's constants: the key every call sends as SecurityParam, the service type of each
 * recharge screen, the circle sent with mobile, postpaid and DTH recharges, and the TopUp flag.
 */
public class ClsCommon {
    public static final String SecurityParam = "OMR-APP-KEY";

    public static final String ServiceTypeID = "1";
    public static final String DTHServiceTypeID = "2";
    public static final String PostServiceTypeID = "3";
    public static final String electricalServiceTypeID = "4";
    public static final String GASServiceTypeID = "5";

    public static final String StateMasterID = "1";
    public static final String TopUp = "0";
}
