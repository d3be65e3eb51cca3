/*
 * Lets a channel page drive the host fragment's loading image: showProDialog and hideProDialog map
 * to setLoadingVisible true and false.
 */
package com.evveza.adreader.ui.main.bookclassify;

import com.evveza.adreader.ui.main.ProgressView;

class ProgressHostAdapter implements ProgressView {

  final BookClassifyFragment fragment;

  ProgressHostAdapter(BookClassifyFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void hideProDialog() {
    fragment.setLoadingVisible(false);
  }

  @Override public void showProDialog() {
    fragment.setLoadingVisible(true);
  }
}
