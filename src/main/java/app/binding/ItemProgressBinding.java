/*
 * Exposes the views of a download progress layout as final fields: a Group, an ad image, a
 * LinearProgressIndicator and three text views. The static inflate builds the binding through
 * DataBindingUtil from the download_view layout. ItemProgressBindingImpl maps the views, and no
 * data variables are declared.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import mini.tools.minecraftbuildings.R;

public abstract class ItemProgressBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @NonNull
    public final Group groupDownloadInfo;
    @NonNull
    public final AppCompatImageView ivAd;
    @NonNull
    public final LinearProgressIndicator progressBar;
    @NonNull
    public final AppCompatTextView tvCancel;
    @NonNull
    public final AppCompatTextView tvCenter;
    @NonNull
    public final AppCompatTextView tvDownloadInfo;

    static {
        DEFAULT_VALUE = 0;
    }

    public ItemProgressBinding(Object bindingComponent, View root, Group groupDownloadInfo, AppCompatImageView ivAd,
                               LinearProgressIndicator progressBar, AppCompatTextView tvCancel,
                               AppCompatTextView tvCenter, AppCompatTextView tvDownloadInfo) {
        // Zero observable slots, so no data changes are watched.
        super(root, 0, bindingComponent);
        this.groupDownloadInfo = groupDownloadInfo;
        this.ivAd = ivAd;
        this.progressBar = progressBar;
        this.tvCancel = tvCancel;
        this.tvCenter = tvCenter;
        this.tvDownloadInfo = tvDownloadInfo;
    }

    /**
     * Inflates the merge layout download_view into root, which it needs as its parent.
     */
    @NonNull
    public static ItemProgressBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
            boolean attachToRoot) {
        // LayoutInflater rejects a merge layout unless attachToRoot is true, so passing false
        // makes this call fail.
        return DataBindingUtil.inflate(inflater, R.layout.download_view, root, attachToRoot);
    }
}
