/*
 * Opens the same level list page as its parent, using the same intent extras, and changes only
 * which adapter fills the list.
 */
package com.evveza.adreader.ui.listlevelpage;

import android.app.Activity;
import android.content.Intent;

import com.evveza.adreader.ui.listlevelpage.adapter.AssembleRankListAdapter;

public class AssembleLevelPageActivity extends ListLevelPageActivity {

    public static void startAssembleLevel(Activity activity, int sectionId, String pageTitle, String source, String communityDarenId) {
        Intent intent = new Intent(activity, AssembleLevelPageActivity.class);
        intent.putExtra(KEY_SECTION_ID, sectionId);
        intent.putExtra(KEY_RANK_TITLE, pageTitle);
        intent.putExtra(KEY_SOURCE, source);
        intent.putExtra(KEY_PRIORITY_BOOK_IDS, communityDarenId);
        activity.startActivity(intent);
    }

    @Override
    protected void createAdapter() {
        // Unlike the parent, the adapter gets the page source as it stands, not the identifier
        // joined with "33-14-4".
        adapter = new AssembleRankListAdapter(this, source);
        recyclerView.setAdapter(adapter);
    }
}
