/*
 * Binds a comment and its list position to a comment item: the image view shows the comment's
 * picture, the rating bar its star level, and the text view the position followed by a floor
 * suffix. Each setter raises its own dirty bit (0x1 for position, 0x2 for comment) and schedules a
 * rebind, while invalidateAll raises 0x4. executeBindings then redraws only the views whose inputs
 * are covered by the raised bits. The tag flow layout is located by id and left untouched by the
 * binding code.
 */
package com.tortatia.android.teacher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.RatingBarBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.tortatia.android.teacher.BR;
import com.tortatia.android.teacher.R;
import com.tortatia.android.teacher.model.CommentModel;
import com.zero.commonLibrary.util.DataBindingUtils;
import com.zero.commonLibrary.view.SquareImageView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ItemCommentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // tag_layout has no binding expression, so it is found through its id and stored in slot 4
        // of the five-slot array.
        sViewsWithIds.put(R.id.tag_layout, 4);
    }

    @Nullable
    private CommentModel mComment;
    /**
     * Begins with all bits set until the constructor's invalidateAll sets it to 0x4.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private Integer mPosition;
    @NonNull
    private final AutoLinearLayout mboundView0;
    @NonNull
    private final SquareImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final RatingBar mboundView3;

    // views
    @NonNull
    public final TagFlowLayout tagLayout;

    public ItemCommentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (AutoLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (SquareImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (RatingBar) bindings[3];
        this.mboundView3.setTag(null);
        // tagLayout keeps its tag because it is matched by id rather than by a binding tag, and
        // executeBindings never writes to it.
        this.tagLayout = (TagFlowLayout) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls inside both masks, 0x5 and 0x6, so it redraws the image, the rating and
            // the floor text together.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR.position and BR.comment must match the ids passed to notifyPropertyChanged in
        // setPosition and setComment. A value of the wrong type throws ClassCastException.
        if (BR.position == variableId) {
            setPosition((Integer) variable);
        } else if (BR.comment == variableId) {
            setComment((CommentModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Nullable
    public CommentModel getComment() {
        return mComment;
    }

    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

    public void setComment(@Nullable CommentModel Comment) {
        this.mComment = Comment;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.comment);
        super.requestRebind();
    }

    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags under the lock keeps bits raised by a concurrent setter for the
            // next pass.
            mDirtyFlags = 0;
        }
        String positionText = null;
        Integer position = mPosition;
        CommentModel comment = mComment;
        String commentPicUrl = null;
        // Stays 0 when the comment is null, so the rating bar is set to zero.
        float commentStarLvl = 0;

        // Mask 0x5 means position or redraw-all. After setComment alone the flags are 0x2, and 0x2
        // & 0x5 is 0, so the floor text is left as it was.
        if ((dirtyFlags & 0x5L) != 0) {
                // position followed by the "floor" suffix
                positionText = (position) + (mboundView2.getResources().getString(R.string.floor));
        }
        // Mask 0x6 means comment or redraw-all. After setPosition alone the flags are 0x1, and 0x1
        // & 0x6 is 0, so the picture is not set again when only the position changes.
        if ((dirtyFlags & 0x6L) != 0) {
                if (comment != null) {
                    // read comment.starLvl
                    commentStarLvl = comment.getStarLvl();
                    // read comment.picUrl
                    commentPicUrl = comment.getPicUrl();
                }
        }
        // Both values are read before any view is written, so the image and the rating come from
        // the same comment reference captured at the start.
        if ((dirtyFlags & 0x6L) != 0) {
            // Receives null as the URL when no comment is set.
            DataBindingUtils.setImageUri(this.mboundView1, commentPicUrl);
            RatingBarBindingAdapter.setRating(this.mboundView3, commentStarLvl);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, positionText);
        }
    }

    @NonNull
    public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemCommentBinding>inflate(inflater, R.layout.item_comment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_comment, null, false), bindingComponent);
    }
    @NonNull
    public static ItemCommentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCommentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root view carrying this layout's marker tag is accepted; any other view throws
        // before the constructor casts its children.
        if (!"layout/item_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCommentBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were declared (0 passed to super), so nothing here reacts to field
        // changes.
        return false;
    }
}
