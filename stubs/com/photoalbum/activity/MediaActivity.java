package com.photoalbum.activity;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the album library's screen: lists the files of a folder, newest first; back opens
 * the screen that it was given and closes the album.
 */
public class MediaActivity extends ListActivity {

    private static final String EXTRA_BACK = "back";
    private static final String EXTRA_FOLDER = "folder";

    public static Intent intent(Context context, Class<?> back, String folder) {
        return new Intent(context, MediaActivity.class).putExtra(EXTRA_BACK, back).putExtra(EXTRA_FOLDER, folder);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File[] files = new File(getIntent().getStringExtra(EXTRA_FOLDER)).listFiles();
        List<File> media = new ArrayList<>();
        if (files != null) {
            media.addAll(List.of(files));
        }
        media.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        List<String> names = new ArrayList<>();
        for (File file : media) {
            names.add(file.getName());
        }
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, (Class<?>) getIntent().getSerializableExtra(EXTRA_BACK)));
        finish();
    }
}
