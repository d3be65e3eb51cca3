/*
 * Holds an optional BloomFilter, an applied flag and three integer counts in final fields, returns
 * each through an overridden getter, and compares, hashes and prints by all five values.
 */
package com.google.firebase.firestore.remote;

import androidx.annotation.Nullable;

final class fyhk_2 extends o_2.fy0a_2 {

  /**
   * Null is allowed; equals treats a null filter as matching only another null filter, and
   * hashCode adds 0 for it.
   */
  private final @Nullable BloomFilter bloomFilter;
  private final boolean applied;
  private final int hashCount;
  private final int bitmapLength;
  private final int padding;

  fyhk_2(
      @Nullable BloomFilter bloomFilter,
      boolean applied,
      int hashCount,
      int bitmapLength,
      int padding) {
    this.bloomFilter = bloomFilter;
    this.applied = applied;
    this.hashCount = hashCount;
    this.bitmapLength = bitmapLength;
    this.padding = padding;
  }

  @Override
  boolean fy0a() {
    return applied;
  }

  @Override
  @Nullable
  BloomFilter fy8c() {
    return bloomFilter;
  }

  @Override
  int fy9b() {
    return bitmapLength;
  }

  @Override
  int fycf() {
    return hashCount;
  }

  @Override
  int fydg() {
    return padding;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    // The comparison goes through the parent type's getters, so an instance of any other subclass
    // holding the same five values counts as equal.
    if (obj instanceof o_2.fy0a_2) {
      o_2.fy0a_2 that = (o_2.fy0a_2) obj;
      return (this.bloomFilter == null
              ? that.fy8c() == null
              : this.bloomFilter.equals(that.fy8c()))
          && this.applied == that.fy0a()
          && this.hashCount == that.fycf()
          && this.bitmapLength == that.fy9b()
          && this.padding == that.fydg();
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field in turn is folded in by a multiply and then an XOR, so reordering these steps
    // changes the hash; true adds 1231 and false adds 1237, as Boolean.hashCode does.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (bloomFilter == null) ? 0 : bloomFilter.hashCode();
    h$ *= 1000003;
    h$ ^= applied ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= hashCount;
    h$ *= 1000003;
    h$ ^= bitmapLength;
    h$ *= 1000003;
    h$ ^= padding;
    return h$;
  }

  @Override
  public String toString() {
    // The labels use the field names, not the getter names.
    return "ExistenceFilterBloomFilterInfo{"
        + "bloomFilter="
        + bloomFilter
        + ", "
        + "applied="
        + applied
        + ", "
        + "hashCount="
        + hashCount
        + ", "
        + "bitmapLength="
        + bitmapLength
        + ", "
        + "padding="
        + padding
        + "}";
  }
}
