/*
 * Measures navigation items into one horizontal row and places them side by side. onMeasure works
 * out a width for every child, keeps it in measuredItemWidths, measures each visible child exactly
 * to that width and reports the total as its own width. onLayout then places visible children one
 * after another using those measured widths, starting from the right edge in right-to-left
 * layouts. In shifting mode with horizontal translation enabled, the selected item gets a wider
 * slot and the others share what remains.
 */
package app.ringtone.navigation;

import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.navigation.NavigationBarMenuView;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;

import androidx.appcompat.view.menu.MenuBuilder;

public final class NavigationMenuView extends NavigationBarMenuView {
  /**
   * Pixel limits are read once from dimension resources, and onMeasure uses them as floors and
   * caps when it splits the width.
   */
  public final int inactiveItemMaxWidth;
  public final int inactiveItemMinWidth;
  public final int itemMaxWidth;
  public final int activeItemMinWidth;
  /**
   * Only onMeasure reads this, so the setter takes effect at the next measure pass; while it is
   * false, the equal-split branch is used.
   */
  public boolean itemHorizontalTranslationEnabled;
  /**
   * Holds one Integer per child and is rebuilt on each onMeasure; gone children get 0 so that
   * positions match child indexes.
   */
  public final ArrayList measuredItemWidths;

  public NavigationMenuView(Context context) {
    super(context);
        setLayoutParams(new FrameLayout.LayoutParams(-2, -2, 17));
        this.measuredItemWidths = new ArrayList();
        Resources resources = getResources();
        this.inactiveItemMaxWidth = resources.getDimensionPixelSize(2131165287);
        this.inactiveItemMinWidth = resources.getDimensionPixelSize(2131165288);
        this.itemMaxWidth = resources.getDimensionPixelSize(2131165281);
        this.activeItemMinWidth = resources.getDimensionPixelSize(2131165282);
  }

  @Override
  public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int childCount = getChildCount();
        int width = right - left;
        int height = bottom - top;
        // Only visible children advance this offset, so gone children take no space.
        int currentStart = 0;
        for (int index = 0; index < childCount; index++) {
            View child = getChildAt(index);
            if (child.getVisibility() != 8) {
                // Right-to-left layouts place children from the right edge.
                if (getLayoutDirection() == 1) {
                    int childRight = width - currentStart;
                    child.layout(childRight - child.getMeasuredWidth(), 0, childRight, height);
                } else {
                    child.layout(currentStart, 0, child.getMeasuredWidth() + currentStart, height);
                }
                currentStart += child.getMeasuredWidth();
            }
        }
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        MenuBuilder menu = getMenu();
        int itemsWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int visibleItemCount = menu.getVisibleItems().size();
        int childCount = getChildCount();
        int itemHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        // Every item is measured exactly to the full offered height.
        int exactlyHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(itemHeight, 1073741824);
        this.measuredItemWidths.clear();
        boolean shouldShiftCurrentItem = false;
        // With label visibility mode -1, shifting needs more than three visible items; with any
        // other mode it applies only when the mode is 0.
        if (getLabelVisibilityMode() == -1 ? visibleItemCount > 3 : getLabelVisibilityMode() == 0) {
            shouldShiftCurrentItem = true;
        }
        if (shouldShiftCurrentItem && this.itemHorizontalTranslationEnabled) {
            View selectedView = getChildAt(getSelectedItemPosition());
            int activeItemWidth = this.activeItemMinWidth;
            int itemMaxWidth = this.itemMaxWidth;
            if (selectedView.getVisibility() != 8) {
                // The selected item is measured with at most itemMaxWidth to learn its natural
                // width, which is then held at no less than activeItemMinWidth.
                selectedView.measure(View.MeasureSpec.makeMeasureSpec(itemMaxWidth, Integer.MIN_VALUE), exactlyHeightMeasureSpec);
                activeItemWidth = Math.max(activeItemWidth, selectedView.getMeasuredWidth());
            }
            int visibleActiveItemCount = visibleItemCount - (selectedView.getVisibility() != 8 ? 1 : 0);
            // Example with 400 px, four visible items, an inactive min of 50, an inactive max of
            // 100, an item max of 160 and an active width of 150: the target is min(400 - 150,
            // 150) = 150, the other three split 250 as 83 each, and 1 px is left over.
            int activeItemTargetWidth = Math.min(itemsWidth - (this.inactiveItemMinWidth * visibleActiveItemCount), Math.min(activeItemWidth, itemMaxWidth));
            int remainingWidth = itemsWidth - activeItemTargetWidth;
            int inactiveItemWidth = Math.min(remainingWidth / (visibleActiveItemCount != 0 ? visibleActiveItemCount : 1), this.inactiveItemMaxWidth);
            int itemWidthRemainder = remainingWidth - (visibleActiveItemCount * inactiveItemWidth);
            for (int index = 0; index < childCount; index++) {

                int itemWidth = 0;
                if (getChildAt(index).getVisibility() != 8) {
                    itemWidth = index == getSelectedItemPosition() ? activeItemTargetWidth : inactiveItemWidth;
                    // Leftover pixels go one each to the earliest visible children in index order,
                    // whichever child is selected.
                    if (itemWidthRemainder > 0) {
                        itemWidthRemainder--;
                        itemWidth++;
                    }
                }
                this.measuredItemWidths.add(itemWidth);
            }
        } else {
            // The divisor falls back to 1 when nothing is visible. Example: 400 px over three
            // items with a 200 px cap gives 133 each, and the first visible child gets 134.
            int itemWidth = Math.min(itemsWidth / (visibleItemCount != 0 ? visibleItemCount : 1), this.itemMaxWidth);
            int itemWidthRemainder = itemsWidth - (itemWidth * visibleItemCount);
            for (int index = 0; index < childCount; index++) {
                int childWidth = 0;
                if (getChildAt(index).getVisibility() != 8) {
                    childWidth = itemWidth;
                    if (itemWidthRemainder > 0) {
                        itemWidthRemainder--;
                        childWidth++;
                    }
                }
                this.measuredItemWidths.add(childWidth);
            }
        }
        int totalMeasuredWidth = 0;
        for (int index = 0; index < childCount; index++) {
            View child = getChildAt(index);
            if (child.getVisibility() != 8) {
                int childWidth = ((Integer) this.measuredItemWidths.get(index)).intValue();
                child.measure(View.MeasureSpec.makeMeasureSpec(childWidth, 1073741824), exactlyHeightMeasureSpec);
                ViewGroup.LayoutParams layoutParams = child.getLayoutParams();

                layoutParams.width = child.getMeasuredWidth();
                totalMeasuredWidth += child.getMeasuredWidth();
            }
        }
        // Reports the summed child widths rather than the offered width, so capped items leave the
        // row narrower than its parent's space.
        setMeasuredDimension(totalMeasuredWidth, itemHeight);
  }

  @Override
  public final NavigationBarItemView createNavigationBarItemView(Context context) {
        return new NavigationItemView(context);
  }

  public void setItemHorizontalTranslationEnabled(boolean enabled) {
    this.itemHorizontalTranslationEnabled = enabled;
  }
}
