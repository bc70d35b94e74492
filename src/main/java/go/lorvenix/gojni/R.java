package go.lorvenix.gojni;

public final class R {
  private R() {}

}
