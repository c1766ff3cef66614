package app.assist.core.model;

/**
 * EventBus message of the WeChat helper. type 1: remarks/labels read by the service (content = JSON
 * list); type 2: labels chosen on the remark screen (JSON list); type 3: numbers added by the service.
 */
public class ContactEvent {

    public int type;
    public String content;

    public ContactEvent(int type, String content) {
        this.type = type;
        this.content = content;
    }
}
