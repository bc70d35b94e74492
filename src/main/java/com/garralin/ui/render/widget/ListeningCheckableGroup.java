/*
 * A vertical LinearLayout that keeps one checked child button, tracked by its view id in
 * checkedId. An internal hierarchy listener attaches a shared checked-change listener to each
 * CheckableWidgets.CheckableButton added as a direct child, and detaches it on removal. When a
 * button reports a change, the previously checked id is unchecked and the new id is stored and
 * reported to the OnCheckedIdChangeListener. Every programmatic setChecked runs with
 * suppressCallbacks raised, so those changes do not re-enter the exclusion logic.
 */
package com.garralin.ui.render.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

public class ListeningCheckableGroup extends LinearLayout {
    /**
     * View.NO_ID means nothing is checked; this is the value passed to the id listener.
     */
    private int                          checkedId      = View.NO_ID;
    private OnCheckedIdChangeListener    checkedIdListener;
    private CompoundButton.OnCheckedChangeListener checkedListener;
    /**
     * Set while this class checks or unchecks a button itself, so the resulting checked-change
     * callbacks do not rerun the exclusion logic.
     */
    private boolean                      suppressCallbacks = false;
    /**
     * Installed once on the superclass and never replaced; a caller's hierarchy listener is kept
     * as its delegate instead.
     */
    private HierarchyChangeForwarder hierarchyListener;

    public ListeningCheckableGroup(Context context) {
        super(context);
        setOrientation(VERTICAL);
        initListeners();
    }

    public ListeningCheckableGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        initListeners();
    }

    private void initListeners() {
        checkedListener = new CheckedChangeListener();
        hierarchyListener = new HierarchyChangeForwarder();
        // Must call super, because the overridden setter only changes the delegate and would never
        // install the forwarder.
        super.setOnHierarchyChangeListener(hierarchyListener);
    }

    private void setViewChecked(int id, boolean checked) {
        // findViewById also searches nested descendants, and only RadioButton instances are
        // toggled; an unknown id or any other view type is left alone.
        View view = findViewById(id);
        if (view != null && view instanceof RadioButton) {
            ((RadioButton)view).setChecked(checked);
        }
    }

    /**
     * Notifies even when id equals the stored value, as onFinishInflate does.
     */
    private void setCheckedId(int id) {
        checkedId = id;
        if (checkedIdListener != null) {
            checkedIdListener.onCheckedIdChanged(this, id);
        }
    }

    @Override
    public ListeningCheckableGroup.CheckableLayoutParams generateLayoutParams(AttributeSet attrs) {
        return new ListeningCheckableGroup.CheckableLayoutParams(getContext(), attrs);
    }

    /**
     * Passing View.NO_ID clears the selection. For example, with checkedId 5, check(7) unchecks 5,
     * checks 7, then stores 7 and notifies once. check(NO_ID) is never skipped, so it notifies
     * even when nothing was checked.
     */
    public void check(int id) {
        // don't even bother
        if (id != View.NO_ID && (id == checkedId)) {
            return;
        }
        suppressCallbacks = true;
        if (checkedId != View.NO_ID) {
            setViewChecked(checkedId, false);
        }
        if (id != View.NO_ID) {
            setViewChecked(id, true);
        }
        suppressCallbacks = false;
        setCheckedId(id);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Runs before super.addView, so the child has no group listener yet; a child that arrives
        // checked takes over the selection, and the old one is unchecked.
        if (child instanceof CheckableWidgets.CheckableButton) {
            if (((CheckableWidgets.CheckableButton) child).isChecked()) {
                suppressCallbacks = true;
                if (checkedId != View.NO_ID) {
                    setViewChecked(checkedId, false);
                }
                suppressCallbacks = false;
                // A child without an id stores View.NO_ID here.
                setCheckedId(child.getId());
            }
        }
        super.addView(child, index, params);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // When this returns false, ViewGroup converts the params through generateLayoutParams
        // before adding the child.
        return p instanceof CheckableLayoutParams;
    }

    @Override
    protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
        return new CheckableLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        return ListeningCheckableGroup.class.getName();
    }

    public int getCheckedId() {
        return checkedId;
    }

    @Override
    protected void onFinishInflate() {
        // checkedId may already be set by checked children added during inflation; it is
        // re-applied quietly and then reported.
        super.onFinishInflate();
        // checks the appropriate radio button as requested in the XML file
        if (checkedId != View.NO_ID) {
            suppressCallbacks = true;
            setViewChecked(checkedId, true);
            suppressCallbacks = false;
            setCheckedId(checkedId);
        }
    }

    /**
     * Takes the id-based listener, not a CompoundButton one; null stops notifications.
     */
    public void setOnCheckedChangeListener(OnCheckedIdChangeListener listener) {
        checkedIdListener = listener;
    }

    @Override
    public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
        // the user listener is delegated to our pass-through listener
        hierarchyListener.delegate = listener;
    }


    /**
     * This set of layout parameters defaults the width and the height of
     * the children to {@link #WRAP_CONTENT} when they are not specified in the
     * XML file. Otherwise, this class use the value read from the XML file.
     */
    public static class CheckableLayoutParams extends LinearLayout.LayoutParams {

        public CheckableLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public CheckableLayoutParams(int w, int h) {
            super(w, h);
        }

        @Override
        protected void setBaseAttributes(TypedArray a,
                                         int widthAttr, int heightAttr) {

            // The hasValue checks are required because getLayoutDimension with an attribute name
            // throws when the attribute is absent.
            if (a.hasValue(widthAttr)) {
                width = a.getLayoutDimension(widthAttr, "layout_width");
            } else {
                width = WRAP_CONTENT;
            }

            if (a.hasValue(heightAttr)) {
                height = a.getLayoutDimension(heightAttr, "layout_height");
            } else {
                height = WRAP_CONTENT;
            }
        }
    }

    /**
     * Receives View.NO_ID when the checked button is removed or the selection is cleared.
     */
    public interface OnCheckedIdChangeListener {
        void onCheckedIdChanged(ListeningCheckableGroup group, int checkedId);
    }

    private class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Changes made by this group itself end here.
            if (suppressCallbacks) {
                return;
            }

            // For example, with 3 checked, tapping 8 unchecks 3 (its own callback returns early at
            // the flag), then stores and reports 8.
            suppressCallbacks = true;
            if (checkedId != View.NO_ID) {
                setViewChecked(checkedId, false);
            }
            suppressCallbacks = false;

            // The button's id is stored whatever isChecked is.
            setCheckedId(buttonView.getId());
        }
    }

    private class HierarchyChangeForwarder implements ViewGroup.OnHierarchyChangeListener {

        private ViewGroup.OnHierarchyChangeListener delegate;

        @Override
        public void onChildViewAdded(View parent, View child) {
            // Only direct children of this group get the shared listener; the delegate still sees
            // every event.
            if (parent == ListeningCheckableGroup.this && child instanceof CheckableWidgets.CheckableButton) {
                ((CheckableWidgets.CheckableButton) child).setOnCheckedChangeListener(checkedListener);
            }

            if (delegate != null) {
                delegate.onChildViewAdded(parent, child);
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
            if (parent == ListeningCheckableGroup.this && child instanceof CheckableWidgets.CheckableButton) {
                ((CheckableWidgets.CheckableButton) child).setOnCheckedChangeListener(null);
                // Removing the checked button clears the selection and notifies with View.NO_ID.
                if (checkedId != View.NO_ID && child.getId() == checkedId) {
                    setCheckedId(View.NO_ID);
                }
            }

            if (delegate != null) {
                delegate.onChildViewRemoved(parent, child);
            }
        }
    }
}
