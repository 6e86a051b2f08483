/*
 * Lists the segments of a recorded track, one item_record_history_traces row each, with start and
 * end time, start and end address, mileage and the stay before the next segment. Times are cut
 * from a full date-time string down to hour and minute. splitAddress shortens the end address by
 * dropping the administrative prefix it shares with the start. Rows are bound through a
 * SegmentViewHolder kept as the view's tag.
 */
package com.tordalia.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.apai.chewutong.R;
import com.tordalia.app.bean.TrackSegmentListWithTimeBean.SegBean;
import com.tordalia.app.util.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TrackSegmentAdapter extends BaseAdapter {

    LayoutInflater inflater;
    Context context;
    public ArrayList<SegBean> segments;

    public TrackSegmentAdapter(Context c) {
        super();
        inflater = LayoutInflater.from(c);
        this.context = c;
        segments = new ArrayList<SegBean>();
    }

    /**
     * Parses the yyyy-MM-dd HH:mm:ss pattern and keeps only hour and minute, so a time part of
     * 08:05:30 becomes 08:05; text that fails to parse yields null.
     */
    @SuppressLint("SimpleDateFormat")
    private String formatTime(String longTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        String timeString = null;
        Date date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(longTime);
            timeString = simpleDateFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeString;
    }

    public SegBean getSegment(int position) {
        return segments.get(position);
    }

    public void clear() {
        segments.clear();
        notifyDataSetChanged();
    }

    /**
     * Null or empty input clears the current list in place; otherwise the given list is kept
     * itself, not copied, so a later clear() empties the caller's list.
     */
    public void setSegments(ArrayList<SegBean> newSegments) {
        if (newSegments == null || newSegments.size() == 0) {
            segments.clear();
        } else {
            segments = newSegments;
        }
        notifyDataSetChanged();
    }

    /**
     * 截取掉共同前缀，且以行政单位分组
     * 
     */
    public String[] splitAddress(final String startStr, final String endStr) {
        String start, end;
        String[] result = null;
        // 为空的情况
        if (TextUtils.isEmpty(startStr) || TextUtils.isEmpty(endStr)) {
            // If either side is null or empty, both come back unchanged, with no prefix stripped
            // from the start.
            result = new String[] { startStr, endStr };
            return result;
        }
        result = new String[2];
        start = startStr;
        end = endStr;
        // 去掉起点的'中国'
        if (startStr.startsWith("中国")) {
            result[0] = startStr.substring(2);
        } else {
            result[0] = startStr;
        }

        // The loop stops at the first differing character, so i becomes the shared prefix length;
        // it checks only the first minLength - 1 characters, and when no difference turns up there
        // i is reset to 0, leaving no prefix to cut.
        int minLength = Math.min(start.length(), end.length());
        // 计算共同前缀
        int i = 0;
        if (!startStr.equals(endStr)) {
            for (i = 0; i < minLength - 1; i++) {
                String startChar = start.substring(i, i + 1);
                String endChar = end.substring(i, i + 1);
                if (!startChar.equals(endChar)) {
                    break;
                }
            }
            // 没有找到不同的字符时，前缀按空处理
            if (i >= minLength - 1) {
                i = 0;
            }
        } else {
            i = minLength - 1;// 当终点和起点字符串一样的时候，就都截取
        }

        // 计算前缀需要截取的位置
        String preString = startStr.substring(0, i);
        // Example: start 中国X省Y市A区1号 and end 中国X省Y市B区2号 first differ at index 6, so the prefix is
        // 中国X省Y市; it has no 区 or 县, its 市 is at index 5, and the end becomes B区2号. The end is cut
        // after the first 区 (or else 县) in the prefix, else after the first 市, else after the
        // first 省.
        int indexProvince = preString.indexOf("省");
        int indexCity = preString.indexOf("市");
        int indexArea = preString.indexOf("区");
        if (indexArea == -1) {
            indexArea = preString.indexOf("县");
        }

        if (indexArea != -1 && indexArea <= preString.length() - 1) {
            result[1] = endStr.substring(indexArea + 1);
        } else if (indexCity != -1 && indexCity <= preString.length() - 1) {
            result[1] = endStr.substring(indexCity + 1);
        } else if (indexProvince != -1 && indexProvince <= preString.length() - 1) {
            result[1] = endStr.substring(indexProvince + 1);
        } else if (preString.length() == 2) {
            result[1] = endStr.substring(2);
        } else {
            result[1] = endStr;
        }

        return result;
    }

    @Override
    public int getCount() {
        return segments.size();
    }

    @Override
    public Object getItem(int position) {
        return getSegment(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SegmentViewHolder holder;
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.item_record_history_traces, null);
            holder = new SegmentViewHolder();

            holder.startTime = (TextView) convertView.findViewById(R.id.starttime);
            holder.startAddress = (TextView) convertView.findViewById(R.id.startaddress);

            holder.endTime = (TextView) convertView.findViewById(R.id.endtime);
            holder.endAddress = (TextView) convertView.findViewById(R.id.endaddress);

            holder.mileage = (TextView) convertView.findViewById(R.id.mile);
            holder.stayTime = (TextView) convertView.findViewById(R.id.staytime);
            convertView.setTag(holder);
        } else {
            holder = (SegmentViewHolder) convertView.getTag();
        }

        SegBean bean = getSegment(position);

        String[] addresses = splitAddress(bean.startLocation, bean.endLocation);
        // The resource strings act as format patterns that take the formatted time, or the mileage
        // with its Km suffix.
        holder.startTime.setText(String.format(context.getResources().getString(R.string.start_time_add), formatTime(bean.startTime)));
        holder.startAddress.setText(addresses[0]);

        holder.endTime.setText(String.format(context.getResources().getString(R.string.end_time_add), formatTime(bean.endTime)));
        holder.endAddress.setText(addresses[1]);
        holder.mileage.setText(String.format(context.getResources().getString(R.string.running_length_total), bean.mileAge + "Km"));
        // 最后一个行程没有停留时间
        if (getCount() > 1 && position < getCount() - 1) {
            // Every row but the last shows the text DateUtils.formatTimeDiff builds from the next
            // segment's start and this segment's end; with three segments, rows 0 and 1 show it
            // and row 2 hides it.
            holder.stayTime.setVisibility(View.VISIBLE);
            SegBean nextBean = getSegment(position + 1);
            String timeDiff = DateUtils.formatTimeDiff(nextBean.startTime, bean.endTime);
            holder.stayTime.setText(context.getString(R.string.remain) + timeDiff);
        } else {
            // Hiding it here also matters for a recycled row that showed a stay time before.
            holder.stayTime.setVisibility(View.GONE);
        }
        return convertView;
    }
}
