package in.omr.finalomr.activity;

import in.omr.finalomr.util.ClsCommon;

/**
 * The recharge report for DTH: RechargeReportActivity with the DTH operators and transactions.
 */
public class DTHRechargeReportActivity extends RechargeReportActivity {

    public DTHRechargeReportActivity() {
        serviceTypeID = ClsCommon.DTHServiceTypeID;
    }
}
