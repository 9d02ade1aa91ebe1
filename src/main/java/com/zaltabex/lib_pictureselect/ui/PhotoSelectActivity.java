/*
 * onCreate reads mode and counts, loads the media rows once into mediaList and binds a four-column
 * grid. A tap goes through toggle, which edits selected and refreshes the confirm label; the
 * adapter then redraws every cell. confirm checks the minimum and passes a copy of selected to
 * PhotoSelectorBuilder's listener.
 */
package com.zaltabex.lib_pictureselect.ui;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.zaltabex.lib_pictureselect.PhotoSelectorBuilder;
import com.zaltabex.lib_pictureselect.R;
import com.zaltabex.lib_pictureselect.config.PhotoConfig;
import com.zaltabex.lib_pictureselect.entity.SelectMediaEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The media picker: the device's photos or videos in a grid, ticked in order up to maxCount. The
 * confirm button hands the ticked items, in the order ticked, to the builder's listener.
 */
public class PhotoSelectActivity extends AppCompatActivity {
    public static final String MODE = "mode";
    public static final String MIN_COUNT = "minCount";
    public static final String MAX_COUNT = "maxCount";
    /**
     * mediaList holds every row in load order. selected holds the ticked entries in tick order,
     * and that order gives the numbers shown on the cells.
     */
    private final List<SelectMediaEntity> mediaList = new ArrayList<>();
    private final List<SelectMediaEntity> selected = new ArrayList<>();
    private int minCount;
    private int maxCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_select);
        // A missing extra gives null, which is not VIDEO, so the picker then lists photos.
        // Comparing by identity works because enum constants are single objects.
        boolean video = getIntent().getSerializableExtra(MODE) == PhotoConfig.Mode.VIDEO;
        minCount = getIntent().getIntExtra(MIN_COUNT, 1);
        maxCount = getIntent().getIntExtra(MAX_COUNT, 1);
        ((TextView) findViewById(R.id.tvSelectTitle)).setText(video ? "选择视频" : "选择图片");
        // The rows are loaded synchronously before the adapter is set, so the grid has the full
        // list from its first layout.
        loadMedia(video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        RecyclerView recyclerView = findViewById(R.id.rvMedia);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(new MediaAdapter());
        findViewById(R.id.btnSelectConfirm).setOnClickListener(v -> confirm());
        updateConfirm();
    }

    private void loadMedia(Uri uri) {
        // Rows are sorted newest first. A null cursor makes the loop stop at once, and
        // try-with-resources skips closing a null.
        try (Cursor cursor = getContentResolver().query(uri, null, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                // getColumnIndex gives -1 when the provider has no such column, and the duration
                // is then stored as 0. The other columns use getColumnIndexOrThrow, which throws
                // instead.
                int duration = cursor.getColumnIndex(MediaStore.MediaColumns.DURATION);
                mediaList.add(new SelectMediaEntity(
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)),
                        ContentUris.withAppendedId(uri, cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID))).toString(),
                        duration < 0 ? 0 : cursor.getLong(duration),
                        cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.WIDTH)),
                        cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.HEIGHT))));
            }
        }
    }

    private void toggle(SelectMediaEntity media) {
        // Entries are matched by equals, which SelectMediaEntity does not override, so this finds
        // the very object taken from mediaList.
        if (selected.contains(media)) {
            // Removing a pick moves the later picks down one place. For example, with picks A, B,
            // C, unticking A makes B show 1 and C show 2.
            selected.remove(media);
        } else if (selected.size() >= maxCount) {
            ToastUtils.showShort("最多选择" + maxCount + "个");
        } else {
            selected.add(media);
        }
        updateConfirm();
    }

    private void updateConfirm() {
        ((TextView) findViewById(R.id.btnSelectConfirm)).setText("确定(" + selected.size() + "/" + maxCount + ")");
    }

    private void confirm() {
        // With fewer than minCount picks the screen stays open and nothing is sent.
        if (selected.size() < minCount) {
            ToastUtils.showShort("至少选择" + minCount + "个");
            return;
        }
        // A copy is passed, so later changes to selected do not reach the receiver. Without a
        // stored listener the picks are dropped, but the screen still closes.
        if (PhotoSelectorBuilder.resultListener != null) {
            PhotoSelectorBuilder.resultListener.onResult(new ArrayList<>(selected));
        }
        finish();
    }

    private class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_photo_select, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SelectMediaEntity media = mediaList.get(position);
            Glide.with(PhotoSelectActivity.this).load(media.getTargetPath()).into((ImageView) holder.itemView.findViewById(R.id.ivMedia));
            TextView tick = holder.itemView.findViewById(R.id.tvTick);
            // indexOf gives -1 for an unticked item, so order is 0 and the tick stays blank; the
            // first pick shows 1.
            int order = selected.indexOf(media) + 1;
            tick.setText(order > 0 ? String.valueOf(order) : "");
            tick.setSelected(order > 0);
            holder.itemView.setOnClickListener(v -> {
                toggle(media);
                // The whole grid is redrawn because unticking one item changes the numbers on
                // other cells.
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return mediaList.size();
        }
    }
}
