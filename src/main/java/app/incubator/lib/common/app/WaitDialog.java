package app.incubator.lib.common.app;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import app.incubator.lib.common.R;
import app.incubator.lib.common.util.AppContext;

/**
 * A small box with a spinner and a line of text, shown while the user waits. The layout must
 * hold a TextView with id common__wait_dialog_content.
 */
public class WaitDialog extends Dialog {

    private final TextView contentView;

    /**
     * @param widthDp  width of the box in dp
     * @param heightDp height of the box in dp
     */
    public WaitDialog(Context context, int widthDp, int heightDp, int layoutRes, int themeRes) {
        super(context, themeRes);
        setContentView(layoutRes);
        contentView = (TextView) findViewById(R.id.common__wait_dialog_content);
        getWindow().setLayout(AppContext.dip2px(context, widthDp), AppContext.dip2px(context, heightDp));
    }

    public void setContent(CharSequence content) {
        contentView.setText(content);
    }

    public void show(String content) {
        setContent(content);
        show();
    }
}
