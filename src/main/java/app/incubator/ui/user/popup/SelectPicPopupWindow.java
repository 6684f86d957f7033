/*
 * Shows a full-width popup with take-photo, pick-photo and cancel buttons. The caller's listener
 * handles clicks on the two photo buttons, and this code does not dismiss the popup for them;
 * cancel dismisses it directly. A touch listener on the inflated content dismisses the popup when
 * a touch is released above the top of the pop_layout panel.
 */
package app.incubator.ui.user.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import app.incubator.ui.user.R;

public class SelectPicPopupWindow extends PopupWindow{
    private Button btn_take_photo, btn_pick_photo, btn_cancel;
    private View mMenuView;

    public SelectPicPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent view, so the popup's own setWidth and setHeight below give the
        // size.
        mMenuView = inflater.inflate(R.layout.user_photo_popup_window_layout, null);
        btn_take_photo = (Button) mMenuView
                .findViewById(R.id.btn_take_photo);
        btn_pick_photo = (Button) mMenuView
                .findViewById(R.id.btn_pick_photo);
        btn_cancel = (Button) mMenuView
                .findViewById(R.id.btn_cancel);
        // 取消按钮
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 销毁弹出框
                dismiss();
            }
        });

        // Both photo buttons share one listener, which can tell them apart by the id of the
        // clicked view.
        btn_pick_photo.setOnClickListener(itemsOnClick);
        btn_take_photo.setOnClickListener(itemsOnClick);
        // 设置SelectPicPopupWindow的View
        this.setContentView(mMenuView);
        // 设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // 设置SelectPicPopupWindow弹出窗体可获取焦点
        this.setFocusable(true);
        // 设置SelectPicPopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.dg_AnimBottom);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置SelectPicPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // The touch Y is in mMenuView's coordinates and getTop is pop_layout's offset in
                // its parent. With a top of 800, a touch released at y 300 dismisses the popup and
                // one released at y 900 does not.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                // Only the release is checked, so a drag that starts on the panel but ends above
                // it also dismisses.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returns true for every event that reaches this listener, so the content view
                // consumes every touch that no child has taken.
                return true;
            }
        });

    }

}
