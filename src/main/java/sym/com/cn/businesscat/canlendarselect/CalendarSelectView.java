/*
 * Builds a month-by-month day grid and tracks a tapped start and end day, then reports the range
 * on confirm. setCalendarRange fills mCells with, per month, a full-width title cell, blank
 * padding cells and one cell per day, and the GridLayoutManager lays them out seven wide. Taps go
 * through onDayClick, which updates the shared start and end DayTimeEntity objects and reports
 * each new start through the callback; confirm formats both days and counts the days between.
 * setCalendarRange must run before the grid shows anything, since mCells starts empty.
 */
package sym.com.cn.businesscat.canlendarselect;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import sym.com.cn.businesscat.R;

/**
 * Month-by-month calendar between two dates on which a start and an end day are tapped; the
 * confirm bar below hands the range to the ConfirmSelectDateCallback.
 */
public class CalendarSelectView extends LinearLayout {

    /**
     * Sunday first, matching Calendar.DAY_OF_WEEK where Sunday is 1, so the header lines up with
     * the padding built in setCalendarRange.
     */
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private final SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private final RecyclerView mRecyclerView;
    private final List<Cell> mCells = new ArrayList<>();
    private final DayAdapter mAdapter = new DayAdapter();
    /**
     * Placeholders with dayPosition -1 meaning nothing picked; setCalendarRange replaces them with
     * the caller's objects.
     */
    private DayTimeEntity mStart = new DayTimeEntity(0, 0, 0, -1, -1);
    private DayTimeEntity mEnd = new DayTimeEntity(0, 0, 0, -1, -1);
    private Calendar mMinDate, mMaxDate;
    private ConfirmSelectDateCallback mCallback;

    public CalendarSelectView(Context context) {
        this(context, null);
    }

    public CalendarSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout week = new LinearLayout(context);
        for (String w : WEEK) {
            TextView tv = cellText(context);
            tv.setText(w);
            week.addView(tv, new LayoutParams(0, dp(36), 1));
        }
        addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mRecyclerView = new RecyclerView(context);
        GridLayoutManager manager = new GridLayoutManager(context, 7);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Title cells are the only ones with no date and a title, and span all 7 columns;
                // padding and day cells take one column each.
                return mCells.get(position).date == null && mCells.get(position).title != null ? 7 : 1;
            }
        });
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        TextView confirm = cellText(context);
        confirm.setText("确定");
        confirm.setTextColor(Color.WHITE);
        confirm.setBackgroundColor(ContextCompat.getColor(context, R.color.app_color));
        confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        addView(confirm, new LayoutParams(LayoutParams.MATCH_PARENT, dp(48)));
    }

    /**
     * Shows every month from startDate's to endDate's; days outside the two dates can't be picked.
     * startTime and endTime hold the picked days (position -1 for none).
     */
    public void setCalendarRange(Calendar startDate, Calendar endDate, DayTimeEntity startTime, DayTimeEntity endTime) {
        mMinDate = dayOf(startDate);
        mMaxDate = dayOf(endDate);
        // The caller's entities are kept by reference and changed in place by set(), so the caller
        // sees each pick directly.
        mStart = startTime;
        mEnd = endTime;
        mCells.clear();
        Calendar month = dayOf(startDate);
        month.set(Calendar.DAY_OF_MONTH, 1);
        int monthPosition = 0;
        // Each pass adds one month; for a range from the 15th of one month to the 3rd of the month
        // two later, the first days of all three months are not after mMaxDate, so three months
        // are built, and the next month's first day ends the loop.
        while (!month.after(mMaxDate)) {
            Cell title = new Cell(null, monthPosition);
            title.title = month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月";
            mCells.add(title);
            // DAY_OF_WEEK of the 1st runs from 1 for Sunday to 7 for Saturday; if the 1st is a
            // Wednesday (4), i goes 1 to 3 and adds three blanks so it lands in the fourth column.
            for (int i = 1; i < month.get(Calendar.DAY_OF_WEEK); i++) {
                mCells.add(new Cell(null, monthPosition));
            }
            int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
            for (int d = 1; d <= days; d++) {
                // Cloning the midnight month start keeps each day at midnight, so before/after
                // against mMinDate and mMaxDate compare whole days.
                Calendar day = (Calendar) month.clone();
                day.set(Calendar.DAY_OF_MONTH, d);
                mCells.add(new Cell(day, monthPosition));
            }
            month.add(Calendar.MONTH, 1);
            monthPosition++;
        }
        mAdapter.notifyDataSetChanged();
    }

    public void setConfirmCallback(ConfirmSelectDateCallback callback) {
        mCallback = callback;
    }

    private void onDayClick(int position) {
        Cell cell = mCells.get(position);
        // A tap starts a new range when nothing is picked, when a full range already exists, or
        // when it is at or before the start; only a later tap sets the end. Cells run in date
        // order, so positions compare like dates: with the start at 10, a tap at 25 sets the end,
        // and a further tap at 30 makes 30 the new start and clears the end.
        if (mStart.dayPosition < 0 || mEnd.dayPosition >= 0 || position <= mStart.dayPosition) {
            set(mStart, cell, position);
            set(mEnd, null, -1);
            if (mCallback != null) {
                // Fires for each new start, before any end is chosen.
                mCallback.selectSingleDate(mStart);
            }
        } else {
            set(mEnd, cell, position);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void confirm() {
        if (mCallback == null) {
            return;
        }
        // With no start, empty strings and 0 days are sent; with only a start, the end is empty
        // and the count stays 0.
        if (mStart.dayPosition < 0) {
            mCallback.selectMultDate("", "", 0);
        } else if (mEnd.dayPosition < 0) {
            mCallback.selectMultDate(format(mStart), "", 0);
        } else {
            long ms = mCells.get(mEnd.dayPosition).date.getTimeInMillis() - mCells.get(mStart.dayPosition).date.getTimeInMillis();
            // Dividing by a day's milliseconds and rounding absorbs 23- or 25-hour days at
            // daylight-saving changes; +1 counts both ends, so the 5th to the 7th gives 2 days of
            // milliseconds, then 3.
            int dayNum = (int) Math.round(ms / 86400000d) + 1;
            mCallback.selectMultDate(format(mStart), format(mEnd), dayNum);
        }
    }

    private String format(DayTimeEntity entity) {
        // Called only after dayPosition is checked to be >= 0, since it indexes mCells directly.
        return mFormat.format(mCells.get(entity.dayPosition).date.getTime());
    }

    private static void set(DayTimeEntity entity, Cell cell, int position) {
        // A null cell resets the entity to zeros and monthPosition -1, the nothing-picked state.
        entity.day = cell == null ? 0 : cell.date.get(Calendar.DAY_OF_MONTH);
        entity.month = cell == null ? 0 : cell.date.get(Calendar.MONTH) + 1;
        entity.year = cell == null ? 0 : cell.date.get(Calendar.YEAR);
        entity.monthPosition = cell == null ? -1 : cell.monthPosition;
        entity.dayPosition = position;
    }

    private static Calendar dayOf(Calendar calendar) {
        Calendar day = (Calendar) calendar.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    private TextView cellText(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setTextColor(Color.BLACK);
        return tv;
    }

    private int dp(float dp) {
        // Adding 0.5 before truncation rounds to the nearest pixel: 44dp at density 2.625 is
        // 115.5, and 115.5 + 0.5 truncates to 116.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private static class Cell {
        /**
         * Null for month titles and padding cells; only day cells have a date.
         */
        final Calendar date;
        final int monthPosition;
        String title;

        Cell(Calendar date, int monthPosition) {
            this.date = date;
            this.monthPosition = monthPosition;
        }
    }

    private class DayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView tv = cellText(parent.getContext());
            tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
            return new RecyclerView.ViewHolder(tv) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
            TextView tv = (TextView) holder.itemView;
            Cell cell = mCells.get(position);
            // Views are recycled, so listener and colours are reset first; otherwise a title or
            // greyed day could keep an old highlight or click handler.
            tv.setOnClickListener(null);
            tv.setBackgroundColor(Color.TRANSPARENT);
            tv.setTextColor(Color.BLACK);
            if (cell.date == null) {
                tv.setText(cell.title == null ? "" : cell.title);
                return;
            }
            tv.setText(String.valueOf(cell.date.get(Calendar.DAY_OF_MONTH)));
            // Days outside the range are greyed and get no click listener, so they can't be
            // picked.
            if (cell.date.before(mMinDate) || cell.date.after(mMaxDate)) {
                tv.setTextColor(Color.LTGRAY);
                return;
            }
            int appColor = ContextCompat.getColor(getContext(), R.color.app_color);
            if (position == mStart.dayPosition || position == mEnd.dayPosition) {
                tv.setBackgroundColor(appColor);
                tv.setTextColor(Color.WHITE);
            } else if (mStart.dayPosition >= 0 && position > mStart.dayPosition && position < mEnd.dayPosition) {
                // The mask keeps the RGB bits and ANDs the alpha with 0x33, so an opaque app
                // colour becomes about 20% opaque.
                tv.setBackgroundColor(appColor & 0x33FFFFFF);
            }
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read from the holder at click time rather than captured at
                    // bind time, so it matches the cell the view shows now.
                    onDayClick(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return mCells.size();
        }
    }
}
