/*
 * Mutable holder for four channel display settings; each setter only assigns its public field, so
 * setters and direct writes change the same state.
 */
package bidding;

public class ChannelSettings {
  public boolean enabled;
  public int sortOrder;
  public int priority;
  public String label;

  public void setEnabled(boolean value) { this.enabled = value; }
  public void setSortOrder(int value) { this.sortOrder = value; }
  public void setPriority(int value) { this.priority = value; }
  public void setLabel(String value) { this.label = value; }
}
