/*
 * Mutable report row whose title, description and three counts are set by the constructor;
 * sequence stays zero until setSequence assigns it.
 */
package model;

public class ReportItem {
  public int sequence;
  public int width;
  public int count;
  public int total;
  public String description;
  public String title;

  public ReportItem(String title, String description, int count, int width, int total) {
    this.title = title;
    this.description = description;
    this.count = count;
    this.width = width;
    this.total = total;
  }

  public void setSequence(int sequence) {
    this.sequence = sequence;
  }
}
