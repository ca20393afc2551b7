/*
 * A clickable span whose click does nothing and which draws its text in the paint's link color,
 * without the underline a ClickableSpan normally adds.
 */
package app.common;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

public class NoUnderlineSpan extends ClickableSpan {
    //点击文字后的回调
    @Override
    public void onClick(@NonNull View widget) {

    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        //设置文本颜色
        ds.setColor(ds.linkColor);
        //重点！！ 去除ClickableSpan的下划线
        ds.setUnderlineText(false);
    }
}
