/*
 * Checks the SDK's rules: a check needs a request that succeeded, a repeated request inside the
 * interval is refused, and checkCode maps each kind of response to a code and message. Each test
 * uses its own phone number, because SMSSDK and UuidStore are singletons whose maps outlive a
 * single test.
 */
package cn.jpush.sms.action;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.timeout;
import static org.mockito.Mockito.verify;

import android.content.Context;

import cn.jpush.sms.SMSSDK;
import cn.jpush.sms.listener.SmscheckListener;
import cn.jpush.sms.listener.SmscodeListener;
import cn.jpush.sms.model.CodeInfo;
import cn.jpush.sms.model.HttpResponse;
import cn.jpush.sms.util.HttpUtil;
import cn.jpush.sms.util.UuidStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmsRulesTest {
    private final SmscodeListener request = mock(SmscodeListener.class);
    private final SmscheckListener check = mock(SmscheckListener.class);

    @Test
    public void verificationNeedsASuccessfulRequest() {
        Context app = RuntimeEnvironment.getApplication();
        // run() is called directly, so the check runs on the test thread and the verify below
        // needs no timeout; nothing has stored an id for this phone, hence 2997.
        new SmsCheckAction(app, "13900000001", "123456", check).run();
        verify(check).checkCodeFail(eq(2997), any());
        SMSSDK.getInstance().getSmsCodeAsyn("12345", "1", request);
        // Waits up to 5 s because the listener is called from getSmsCodeAsyn's own thread; 3002
        // "invalid mobile" is what SmsService answers for a number that is not 1 followed by ten
        // digits.
        verify(request, timeout(5000)).getCodeFail(3002, "invalid mobile");
        // The failed request stored "uuiderr" for this phone, so the check stops with 2993 before
        // any HTTP call.
        new SmsCheckAction(app, "12345", "123456", check).run();
        verify(check).checkCodeFail(eq(2993), any());
    }

    @Test
    public void secondRequestWithinIntervalIsRefused() {
        SMSSDK.getInstance().getSmsCodeAsyn("13900000002", "1", request);
        verify(request, timeout(5000)).getCodeSuccess(any());
        // Refused only if setIntervalTime was given an interval longer than the gap between the
        // two calls, since the default of zero throttles nothing.
        SMSSDK.getInstance().getSmsCodeAsyn("13900000002", "1", request);
        verify(request, timeout(5000)).getCodeFail(eq(2996), any());
    }

    @Test
    public void responseRules() {
        // The id only becomes part of the URL, which the mocked post ignores.
        UuidStore.getInstance().put("13900000003", "id");
        try (MockedStatic<HttpUtil> http = mockStatic(HttpUtil.class)) {
            // The four responses are returned in order, one per checkCode call below; the static
            // mock ends with the try block.
            http.when(() -> HttpUtil.post(any(), any())).thenReturn(
                    new HttpResponse(401, "{\"error\":{\"code\":3004,\"message\":\"bad\"}}"), new HttpResponse(503, "busy"), new HttpResponse(200, "oops"), null);
            // A 401 body is parsed as JSON, and its nested error gives 3004 and "bad".
            assertResult(3004, "bad");
            // 503 is not one of the retry codes, so the status and the raw body are stored as they
            // are.
            assertResult(503, "busy");
            // A 200 whose body is not JSON gives the parse error 2995.
            assertResult(2995, "数据解析失败");
            // A null response gives 2998 without a retry, because the retry only runs in the
            // branch for a non-200, non-401 status.
            assertResult(2998, "获取数据失败");
        }
    }

    private static void assertResult(int code, String message) {
        CodeInfo result = SmsCheckTask.checkCode("13900000003", "123456");
        assertEquals(code, result.getCode());
        assertEquals(message, result.getMessage());
    }
}
