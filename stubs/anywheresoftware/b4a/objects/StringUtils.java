// Stand-in for the B4A StringUtils library (anywheresoftware.b4a.objects.StringUtils).
package anywheresoftware.b4a.objects;

import android.text.StaticLayout;
import android.widget.TextView;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class StringUtils {
    public String EncodeUrl(String text, String charset) throws UnsupportedEncodingException { return URLEncoder.encode(text, charset); }

    public String DecodeUrl(String text, String charset) throws UnsupportedEncodingException { return URLDecoder.decode(text, charset); }

    public int MeasureMultilineTextHeight(TextView tv, CharSequence text) {
        int width = tv.getWidth() > 0 ? tv.getWidth() : tv.getLayoutParams().width;
        width = Math.max(0, width - tv.getPaddingLeft() - tv.getPaddingRight());
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), tv.getPaint(), width)
                .setLineSpacing(tv.getLineSpacingExtra(), tv.getLineSpacingMultiplier())
                .setIncludePad(tv.getIncludeFontPadding()).build();
        return layout.getHeight() + tv.getPaddingTop() + tv.getPaddingBottom();
    }
}
