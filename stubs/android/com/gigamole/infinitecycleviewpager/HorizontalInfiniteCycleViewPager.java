/*
 * Stand-in for HorizontalInfiniteCycleViewPager of the InfiniteCycleViewPager library
 * (com.gigamole.infinitecycleviewpager), which no registry here serves. Written from the app's
 * callers (browse.HomeFragment, adapter.SliderAdapter, the fragment_home layout); it has only what
 * they use.
 */
package com.gigamole.infinitecycleviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * A horizontal ViewPager whose pages cycle: after the last page comes the first, and before the
 * first the last. The adapter given to {@link #setAdapter} is wrapped in one that repeats its pages
 * {@code CYCLES} times, and the pager starts in the middle of that range. The page positions the
 * pager reports ({@link #getCurrentItem()}, OnPageChangeListener) are those of the repeated range;
 * {@link #getRealItem()} maps the current one back to the adapter's position. {@link #getAdapter()}
 * returns the adapter that was set, not the wrapper.
 */
public class HorizontalInfiniteCycleViewPager extends ViewPager {
    /** How often the real pages are repeated; small enough that page offsets stay far from overflow. */
    private static final int CYCLES = 100;

    private CycleAdapter cycleAdapter;
    private int scrollDuration;

    public HorizontalInfiniteCycleViewPager(Context context) {
        this(context, null);
    }

    public HorizontalInfiniteCycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == SCROLL_STATE_IDLE) {
                    recenter();
                }
            }
        });
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        if (cycleAdapter != null) {
            cycleAdapter.detach();
        }
        cycleAdapter = adapter == null ? null : new CycleAdapter(adapter);
        super.setAdapter(cycleAdapter);
        if (cycleAdapter != null) {
            super.setCurrentItem(cycleAdapter.middle(0), false);
        }
    }

    /** Without smoothScroll the pager moves at once, so it is re-centred at once too. */
    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
        if (!smoothScroll) {
            recenter();
        }
    }

    /** The adapter passed to {@link #setAdapter}, or null. */
    @Override
    public PagerAdapter getAdapter() {
        return cycleAdapter == null ? null : cycleAdapter.real;
    }

    /** The adapter position of the page shown, or 0 when the adapter is empty or missing. */
    public int getRealItem() {
        int count = cycleAdapter == null ? 0 : cycleAdapter.real.getCount();
        return count == 0 ? 0 : getCurrentItem() % count;
    }

    /** Every page change animates over {@code duration} milliseconds. */
    public void setScrollDuration(int duration) {
        scrollDuration = duration;
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            if (!(field.get(this) instanceof FixedDurationScroller)) {
                field.set(this, new FixedDurationScroller(getContext()));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ViewPager has no mScroller field", e);
        }
    }

    /** Jumps back to the middle of the repeated range when the pager rests near one of its ends. */
    private void recenter() {
        if (cycleAdapter == null) {
            return;
        }
        int count = cycleAdapter.real.getCount();
        int current = getCurrentItem();
        if (count > 0 && (current < count || current >= cycleAdapter.getCount() - count)) {
            super.setCurrentItem(cycleAdapter.middle(current % count), false);
        }
    }

    /** Called when the wrapped adapter's data change; a pager that was empty starts at page 0. */
    private void onRealDataChanged(int oldCount) {
        if (oldCount == 0 && cycleAdapter.real.getCount() > 0) {
            super.setCurrentItem(cycleAdapter.middle(0), false);
        } else {
            recenter();
        }
    }

    private final class FixedDurationScroller extends Scroller {
        FixedDurationScroller(Context context) {
            super(context, new Interpolator() {
                @Override
                public float getInterpolation(float t) {
                    t -= 1.0f;
                    return t * t * t * t * t + 1.0f;
                }
            });
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, scrollDuration > 0 ? scrollDuration : duration);
        }
    }

    /** Repeats the real adapter's pages; position p shows real page p % count. */
    private final class CycleAdapter extends PagerAdapter {
        final PagerAdapter real;
        private int lastCount;
        private final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                int oldCount = lastCount;
                lastCount = real.getCount();
                notifyDataSetChanged();
                onRealDataChanged(oldCount);
            }
        };

        CycleAdapter(PagerAdapter real) {
            this.real = real;
            this.lastCount = real.getCount();
            real.registerDataSetObserver(observer);
        }

        void detach() {
            real.unregisterDataSetObserver(observer);
        }

        int middle(int realPosition) {
            return real.getCount() * (CYCLES / 2) + realPosition;
        }

        private int toReal(int position) {
            return position % real.getCount();
        }

        @Override
        public int getCount() {
            return real.getCount() * CYCLES;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return real.instantiateItem(container, toReal(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // After the data shrank the old position may not map to a real page any more.
            int count = real.getCount();
            real.destroyItem(container, count == 0 ? position : position % count, object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            real.setPrimaryItem(container, toReal(position), object);
        }

        @Override
        public void startUpdate(ViewGroup container) {
            real.startUpdate(container);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            real.finishUpdate(container);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return real.isViewFromObject(view, object);
        }

        @Override
        public int getItemPosition(Object object) {
            // A real position would name the wrong copy of the page, so it is rebuilt instead.
            int position = real.getItemPosition(object);
            return position >= 0 ? POSITION_NONE : position;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return real.getPageTitle(toReal(position));
        }

        @Override
        public Parcelable saveState() {
            return real.saveState();
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            real.restoreState(state, loader);
        }
    }
}
