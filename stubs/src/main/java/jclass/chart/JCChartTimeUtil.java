package jclass.chart;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stand-in for the absent jclass.chart kit: JCChartTimeUtil.timeLabel formats a date by a strftime-style format (%c date and time,
 * %x date, %X time, %Y %y %m %b %d %a %H %I %M %S %p).
 */
public class JCChartTimeUtil {
    public static String timeLabel(String format, Date date) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < format.length(); i++) {
            char c = format.charAt(i);
            if (c != '%' || i + 1 >= format.length()) { sb.append(c); continue; }
            char f = format.charAt(++i);
            switch (f) {
            case 'c': sb.append(DateFormat.getDateTimeInstance().format(date)); break;
            case 'x': sb.append(DateFormat.getDateInstance(DateFormat.SHORT).format(date)); break;
            case 'X': sb.append(DateFormat.getTimeInstance().format(date)); break;
            case '%': sb.append('%'); break;
            default:
                String p = "Yymbd aHIMSp".indexOf(f) >= 0
                        ? new String[] {"yyyy", "yy", "MM", "MMM", "dd", "", "EEE", "HH", "hh", "mm", "ss", "a"}["Yymbd aHIMSp".indexOf(f)] : null;
                if (p == null || p.length() == 0) sb.append('%').append(f);
                else sb.append(new SimpleDateFormat(p).format(date));
            }
        }
        return sb.toString();
    }
}
