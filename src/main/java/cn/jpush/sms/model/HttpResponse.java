/*
 * Immutable status and body of one reply; for statuses of 400 and up the body comes from the error
 * stream.
 */
package cn.jpush.sms.model;

public final class HttpResponse {
    private final int status;
    private final String body;

    public HttpResponse(int status, String body) {
        this.status = status;
        this.body = body;
    }

    public String getBody() {
        return this.body;
    }

    public int getStatus() {
        return this.status;
    }
}
