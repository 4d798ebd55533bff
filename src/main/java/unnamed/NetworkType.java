/*
 * Lists network kinds, each with a fixed numeric code, and toString maps the code to a display
 * name. For example, WIFI with code 2 gives "Wifi".
 */
package unnamed;

public enum NetworkType {
  UNKNOWN(0), WIRED(1), WIFI(2), WWAN(3);

  public final int code;

  NetworkType(int type) {
    this.code = type;
  }

  @Override
  public String toString() {
    switch (code) {
      case 0:
        return "Unknown";
      case 1:
        return "Wired";
      case 2:
        return "Wifi";
      case 3:
        return "WWAN";
      default:
        return null;
    }
  }
}
