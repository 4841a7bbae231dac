// Stand-in for photopicker (cc.dagger.photopicker), which no registry serves.
package cc.dagger.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import cc.dagger.photopicker.utils.ImageCaptureManager;

/**
 * The picker: a grid of the images in the device's pictures folder (and its subfolders), newest first,
 * with an optional camera cell; tapping checks or unchecks up to the maximum, "完成" returns the checked
 * absolute paths as RESULT_OK with the string-list extra {@link #EXTRA_RESULT}.
 */
public class MultiImageSelectorActivity extends Activity {
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_SHOW_GIF = "show_gif";
    public static final String EXTRA_COLUMNS = "column";
    public static final String EXTRA_MAX_COUNT = "max_select_count";
    public static final String EXTRA_DEFAULT_LIST = "default_list";
    public static final String EXTRA_RESULT = "select_result";
    static final int LOADER_TAG = 0x7f7f0001;
    private static final int REQUEST_CAMERA = 1;

    private final List<String> images = new ArrayList<>();
    private ArrayList<String> selected;
    private boolean showCamera;
    private int maxCount;
    private int cellSize;
    private Button done;
    private BaseAdapter adapter;
    private ImageCaptureManager captureManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        showCamera = in.getBooleanExtra(EXTRA_SHOW_CAMERA, false);
        maxCount = in.getIntExtra(EXTRA_MAX_COUNT, 9);
        int columns = Math.max(1, in.getIntExtra(EXTRA_COLUMNS, 3));
        selected = in.getStringArrayListExtra(EXTRA_DEFAULT_LIST);
        if (selected == null) {
            selected = new ArrayList<>();
        }
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), in.getBooleanExtra(EXTRA_SHOW_GIF, true));
        Collections.sort(images, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return Long.compare(new File(b).lastModified(), new File(a).lastModified());
            }
        });
        cellSize = getResources().getDisplayMetrics().widthPixels / columns;
        captureManager = new ImageCaptureManager(this);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(this);
        title.setText("图片");
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        done = new Button(this);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult();
            }
        });
        bar.addView(done);
        root.addView(bar);

        final GridView grid = new GridView(this);
        grid.setNumColumns(columns);
        adapter = new GridAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onCellClick(position);
            }
        });
        grid.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int state) {
                if (state == SCROLL_STATE_FLING) {
                    PhotoPicker.getImageLoader().pauseRequests(MultiImageSelectorActivity.this, LOADER_TAG);
                } else {
                    PhotoPicker.getImageLoader().resumeRequests(MultiImageSelectorActivity.this, LOADER_TAG);
                }
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateDone();
    }

    private void collect(File dir, boolean showGif) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            String n = f.getName().toLowerCase();
            if (f.isDirectory()) {
                collect(f, showGif);
            } else if (n.endsWith(".jpg") || n.endsWith(".jpeg") || n.endsWith(".png") || n.endsWith(".webp")
                    || n.endsWith(".bmp") || (showGif && n.endsWith(".gif"))) {
                images.add(f.getAbsolutePath());
            }
        }
    }

    private void onCellClick(int position) {
        if (showCamera && position == 0) {
            try {
                startActivityForResult(captureManager.dispatchTakePictureIntent(), REQUEST_CAMERA);
            } catch (IOException e) {
                Toast.makeText(this, "无法启动相机", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        String path = images.get(position - (showCamera ? 1 : 0));
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() >= maxCount) {
            Toast.makeText(this, "最多选择" + maxCount + "张图片", Toast.LENGTH_SHORT).show();
        } else {
            selected.add(path);
        }
        adapter.notifyDataSetChanged();
        updateDone();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            captureManager.galleryAddPic();
            selected.add(captureManager.getCurrentPhotoPath());
            finishWithResult();
        }
    }

    private void updateDone() {
        done.setText("完成(" + selected.size() + "/" + maxCount + ")");
    }

    private void finishWithResult() {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, selected));
        finish();
    }

    private class GridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size() + (showCamera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        @SuppressWarnings("unchecked")
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = new FrameLayout(MultiImageSelectorActivity.this);
            cell.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
            if (showCamera && position == 0) {
                TextView camera = new TextView(MultiImageSelectorActivity.this);
                camera.setText("拍照");
                camera.setGravity(Gravity.CENTER);
                camera.setBackgroundColor(Color.DKGRAY);
                camera.setTextColor(Color.WHITE);
                cell.addView(camera);
                return cell;
            }
            String path = images.get(position - (showCamera ? 1 : 0));
            PhotoPickerImageLoader loader = PhotoPicker.getImageLoader();
            View image = loader.onCreateGridItemView(MultiImageSelectorActivity.this);
            loader.loadGridItemView(image, path, LOADER_TAG, cellSize, cellSize);
            cell.addView(image, new FrameLayout.LayoutParams(cellSize, cellSize));
            TextView check = new TextView(MultiImageSelectorActivity.this);
            check.setText(selected.contains(path) ? "✓" : "○");
            check.setTextColor(Color.WHITE);
            check.setPadding(8, 4, 8, 4);
            cell.addView(check, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            return cell;
        }
    }
}
