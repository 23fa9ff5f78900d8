// Stand-in for yongchun's image selector com.yongchun.library.view.ImageSelectorActivity (the library is
// not served): lists the device's images (MediaStore's, plus those in the Pictures folder), lets the user tick up
// to the given number (one in single mode) and returns their paths as the ArrayList<String> extra
// "outputList" with RESULT_OK. Camera, preview and crop are not offered.
package com.yongchun.library.view;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;

public class ImageSelectorActivity extends Activity {
    private static final int MODE_SINGLE = 2;
    private final ArrayList<String> mImages = new ArrayList<>();
    private ListView mList;
    private Button mDone;
    private int mMax;

    /** mode: 1 several images, 2 a single one; the result comes back under requestCode. */
    public static void start(Activity activity, int maxSelectNum, int mode, boolean enableCamera, boolean enablePreview, boolean enableCrop, int requestCode) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra("MaxSelectNum", mode == MODE_SINGLE ? 1 : maxSelectNum);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMax = getIntent().getIntExtra("MaxSelectNum", 9);
        loadImages();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mDone = new Button(this);
        mDone.setId(getResources().getIdentifier("stub_done", "id", getPackageName()));
        mList = new ListView(this);
        mList.setId(getResources().getIdentifier("stub_images", "id", getPackageName()));
        mList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        ArrayList<String> names = new ArrayList<>();
        for (String path : mImages) names.add(new File(path).getName());
        // Each row shows only the file name, with no folder chooser, where the library shows the
        // images as a grid of thumbnails.
        mList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mList.getCheckedItemCount() > mMax) mList.setItemChecked(position, false);
                showCount();
            }
        });
        mDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> chosen = new ArrayList<>();
                SparseBooleanArray checked = mList.getCheckedItemPositions();
                for (int i = 0; i < mImages.size(); i++) if (checked.get(i)) chosen.add(mImages.get(i));
                setResult(RESULT_OK, new Intent().putExtra("outputList", chosen));
                finish();
            }
        });
        showCount();
        root.addView(mDone);
        root.addView(mList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    private void showCount() {
        mDone.setText("完成(" + mList.getCheckedItemCount() + "/" + mMax + ")");
    }

    private void loadImages() {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) mImages.add(cursor.getString(0));
            cursor.close();
        }
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        if (files == null) return;
        for (File file : files) {
            String path = file.getAbsolutePath();
            if (path.toLowerCase().matches(".*\\.(jpe?g|png|gif|webp|bmp)") && !mImages.contains(path)) mImages.add(path);
        }
    }
}
