package unnamed;

/**
 * Maps the core's error replies to exceptions and keeps the last request and response it was told
 * about.
 */
public final class ActivityTracker {
    public ExtendedMessage lastRequest;
    public ExtendedMessage lastResponse;

    public static AppException toException(ExtendedMessage response) {
        if (response.mode == 257) {
            return new InvalidLinkException();
        }
        return new AppException(17, response.mode);
    }

    public static void handleFailure(ExtendedMessage response) {
        ErrorNotifyEvent event = new ErrorNotifyEvent();
        event.error = toException(response);
        TalnoNo.getInstance().notifyListeners(event);
    }

    public void recordRequest(ExtendedMessage request) {
        lastRequest = request;
    }

    public void recordResponse(ExtendedMessage response) {
        lastResponse = response;
    }
}
