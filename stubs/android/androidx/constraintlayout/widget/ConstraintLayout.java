// Stand-in for androidx.constraintlayout's ConstraintLayout: the library is served only as an AAR,
// which Maven puts on no class path. This one lays its children out in a column.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ConstraintLayout extends LinearLayout {
    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Unlike the library, this ignores the children's layout_constraint attributes.
        setOrientation(VERTICAL);
    }
}
