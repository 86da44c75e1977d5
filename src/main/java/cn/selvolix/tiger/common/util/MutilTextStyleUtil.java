/*
 * Builds styled text by appending pieces to one SpannableStringBuilder in call order. ceate
 * returns that same builder, so appending afterwards still changes text already handed out.
 */
package cn.selvolix.tiger.common.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * 拼接多种样式的文字：new MutilTextStyleUtil().createNormalText(..).createMutilStyle(.., color).ceate()
 */
public class MutilTextStyleUtil {

    private SpannableStringBuilder builder = new SpannableStringBuilder();

    public MutilTextStyleUtil createNormalText(String text) {
        builder.append(text);
        return this;
    }

    /**
     * 以 color 显示 text
     */
    public MutilTextStyleUtil createMutilStyle(String text, int color) {
        // start is taken before the append so the span covers exactly the new piece;
        // EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text appended later.
        int start = builder.length();
        builder.append(text);
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public CharSequence ceate() {
        return builder;
    }
}
