package app.client;

public interface ClickListener {
}
