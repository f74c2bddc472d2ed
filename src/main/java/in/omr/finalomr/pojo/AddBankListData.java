/*
 * Declares an empty class with no fields or methods beyond those inherited from Object.
 */
package in.omr.finalomr.pojo;

public class AddBankListData {
}
