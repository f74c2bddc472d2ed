package in.omr.finalomr.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

/**
 * The member search box of the distributor screens: an AutoCompleteTextView whose suggestions
 * (code, name, mobile) the screens bind with a SimpleAdapter.
 */
public class QuadAutoCompleteTextview extends AutoCompleteTextView {

    public QuadAutoCompleteTextview(Context context) {
        super(context);
    }

    public QuadAutoCompleteTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuadAutoCompleteTextview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
