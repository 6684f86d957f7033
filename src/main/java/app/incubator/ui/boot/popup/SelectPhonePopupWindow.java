/*
 * Builds a popup that lists phone numbers as buttons. Tapping a number opens the dialer with it
 * and closes the popup. The constructor inflates the layout, wires the cancel button and fills the
 * number container through initPhoneList. It then sets size, animation, focus and background, and
 * installs a touch handler that closes the popup on a release above the content.
 */
package app.incubator.ui.boot.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import app.incubator.ui.boot.R;

import java.util.List;

public class SelectPhonePopupWindow extends PopupWindow {
    private View mMenuView;
    private Button btn_cancel;
    private LinearLayout phone_layout;

    public SelectPhonePopupWindow(Activity context, List<String> phoneList) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.boot__phone_popup_window_layout,
                null);
        phone_layout=mMenuView.findViewById(R.id.phone_layout);
        btn_cancel = (Button) mMenuView.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        // This must come after the lookup of phone_layout above. A null phoneList throws
        // NullPointerException in the loop, and an empty one leaves only the cancel button.
        initPhoneList(context,phoneList);
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setAnimationStyle(R.style.dg_AnimBottom);
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#b0000000"));
        this.setBackgroundDrawable(dw);

        // touching above the popup content dismisses the window
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // The top of pop_layout, in mMenuView coordinates, marks where the content starts.
                // A release with y below that value, for example y = 40 when the top is 300, lands
                // above the content and closes the popup.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch on the root view, including the ones that do
                // not dismiss.
                return true;
            }
        });
    }
    private void initPhoneList(Context context,List<String> phoneList){
        LayoutInflater inflater = LayoutInflater.from(context);
        // Each iteration has its own phone value, so every button's listener dials the number
        // shown on that button.
        for (String phone: phoneList){
            Button btn = (Button) inflater.inflate(R.layout.boot__phone_item, null);
            btn.setText(phone);
            btn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call.
                    Intent dialPhoneIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+phone));
                    context.startActivity(dialPhoneIntent);
                    dismiss();
                }
            });
            phone_layout.addView(btn);
        }
    }
}
