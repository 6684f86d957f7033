/*
 * Shows one image from a URL, passed as an intent extra, in a view that closes when tapped. launch
 * builds the intent, and onCreate reads the URL, measures the display, loads the image into the
 * drag view with a placeholder and sizes that view to a 200dp square. On the first layout pass it
 * reads the status bar height from the window's visible frame and gives the view its usable width
 * and height. Closing, by tap or by back key, goes through onBackPressed, which swaps in a fade
 * transition once the activity is finishing.
 */
package app.incubator.ui.user.profile;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import app.incubator.lib.common.util.AppContext;
import app.incubator.ui.user.R;
import app.incubator.ui.user.base.BaseActivity;
import app.incubator.ui.user.customview.DragImageView;
import app.incubator.ui.user.util.LoadImageUtil;

/**
 * 图片放大
 */
public class ImageViewActivity extends BaseActivity {
    private DragImageView dragImageView;
    private ViewTreeObserver viewTreeObserver;
    /**
     * Raw display size in pixels, read once in onCreate; the height still includes the status bar,
     * which the layout listener subtracts.
     */
    private int window_width, window_height;// 屏幕宽度、高度
    /**
     * Stays 0 until the layout listener measures it, and 0 also serves as that listener's "not
     * measured yet" flag.
     */
    private int state_height;// 状态栏的高度
    private String imgUrl; // 图片url

    /**
     * A null URL starts nothing and returns without any error to the caller.
     */
    public static void launch(Context context, String imgUrl) {
        if (imgUrl == null) {
            return;
        }

        Intent intent = new Intent(context, ImageViewActivity.class);
        intent.putExtra("imgUrl", imgUrl);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_image_view);

        // Tapping the root layout acts like the back key, so the fade exit applies there too.
        View view = findViewById(R.id.activity_image_view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        imgUrl = getIntent().getStringExtra("imgUrl");
        // 先取得屏幕的宽度和高度
        WindowManager manager = getWindowManager();
        window_width = manager.getDefaultDisplay().getWidth();
        window_height = manager.getDefaultDisplay().getHeight();

        dragImageView = (DragImageView) findViewById(R.id.iv_image);

        LoadImageUtil.downPicFromNetWork(this, dragImageView, R.drawable.user_default_user_photo, imgUrl);
        // 设置图片能缩放的layout
        RelativeLayout.LayoutParams paramss = (RelativeLayout.LayoutParams) dragImageView.getLayoutParams();
        // Fixes the view at 200dp on both sides, converted to pixels by AppContext.dip2px, before
        // the drag bounds are set.
        paramss.height = AppContext.dip2px(this, 200.0F);
        paramss.width = AppContext.dip2px(this, 200.0F);
        dragImageView.setLayoutParams(paramss);
        dragImageView.setmActivity(this);
        // 状态栏高度取得和拖动类初始化
        viewTreeObserver = dragImageView.getViewTreeObserver();
        // The listener is never removed, so it runs on every layout pass, but the body only does
        // work while state_height is still 0; e.g. a 1920 px tall display with frame.top 72 gives
        // the view a height of 1848 and the full display width.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (state_height == 0) {
                    // 可见区域的顶部即状态栏高度
                    Rect frame = new Rect();
                    // The visible frame is only known after the window is laid out, which is why
                    // this is read here and not directly in onCreate.
                    getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
                    state_height = frame.top;
                    dragImageView.setScreen_H(window_height - state_height);
                    dragImageView.setScreen_W(window_width);
                }
            }
        });
    }

    //按下返回键时执行这条代码
    @Override
    public void onBackPressed() {
        // When the default handling finishes the activity, isFinishing is true and the fade pair
        // replaces the default exit animation; otherwise no transition is set.
        super.onBackPressed();

        //activity切换动画的效果，在finish()，overridePendingTransition()加入动画
        if (this.isFinishing()) {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

}
