package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Title: logon_zh.java
 * Description:
 * Chinese (zh) resource class holding the logon strings.
 *
 */
public class logon_zh extends ListResourceBundle {

  /**
   * Called lazily by ListResourceBundle, which copies the rows into a hash map on the first key
   * request, so every later getString is a plain map lookup. Keys must match exactly and
   * case-sensitively. A key found neither here nor in any parent bundle makes getString throw
   * MissingResourceException, and row order has no bearing on which value is found.
   */
  public Object[][] getContents() {
    // Returns the shared static table itself. Four rows keep a literal %1 for the caller to
    // replace: KEY_SYSTEM_PROBLEM, KEY_PASSWORD_CHANGE_NOT_ALLOWED, KEY_PASSWORD_CHANGED_FAILED
    // and LOG0002, where the %1 sits inside quotes after a \n. The bundle performs no
    // substitution, and a null key or value in any row would make loading throw
    // NullPointerException.
    return contents;
  }


  /**
   * These are the resources stored in this file:
   */

  private static final Object[][] contents = {
      {"KEY_CHANGE_PASSWORD","\u66F4\u6539\u53E3\u4EE4"},
      {"KEY_PASSWORD_NOT_CONFIRMED","\u53E3\u4EE4\u6CA1\u6709\u5F97\u5230\u786E\u8BA4\uFF0C\u8BF7\u518D\u8BD5\u4E00\u6B21\u3002"},
      {"KEY_ACCESS_DENIED","\u62D2\u7EDD\u8BBF\u95EE\u3002"},
      {"KEY_GUEST","\u5BA2\u6237"},
      {"KEY_SYSTEM_PROBLEM","\u7CFB\u7EDF\u95EE\u9898\u3002\u4E0E\u60A8\u7684\u7BA1\u7406\u5458\u8054\u7CFB\u3002\u9519\u8BEF = %1"},
      {"KEY_CONFIRM_PASSWORD","\u786E\u8BA4\u53E3\u4EE4"},
      {"KEY_USERID","\u7528\u6237 ID"},
      {"KEY_PASSWORD_CHANGED_SUCCESSFULLY","\u6210\u529F\u5730\u66F4\u6539\u4E86\u53E3\u4EE4\u3002"},
      {"KEY_USER_ID_LAST_CHAR_BAD","\u7528\u6237 ID \u5FC5\u987B\u4EE5\u5B57\u6BCD\u6216\u6570\u5B57\u7ED3\u675F\u3002"},
      {"KEY_LOGON_IN_PROGRESS","\u6B63\u5728\u767B\u5F55\u4E2D. . ."},
      {"KEY_UNKNOWN_USER","\u672A\u77E5\u7528\u6237\u3002\u8BF7\u518D\u8BD5\u4E00\u6B21\u3002"},
      {"KEY_PASSWORD_CHANGE_NOT_ALLOWED","\u4E0D\u5141\u8BB8\u66F4\u6539 %1 \u7684\u53E3\u4EE4\u3002"},
      {"KEY_PMP_SERVER_READ_FAILED","\u60A8\u6CA1\u6709\u88AB\u7279\u8BB8\u8FD0\u884C\u8FD9\u4E2A\u5C0F\u5E94\u7528\u7A0B\u5E8F\u3002\u8BF7\u4E0E\u60A8\u7684\u7BA1\u7406\u5458\u8054\u7CFB\u3002"},
      {"KEY_LOGON","\u767B\u5F55"},
      {"KEY_HELP","\u5E2E\u52A9"},
      {"KEY_NEW_PASSWORD","\u65B0\u53E3\u4EE4"},
      {"KEY_OK","\u786E\u5B9A"},
      {"KEY_PMP_USER_ACCESS_FAILED","\u5FC5\u9700\u6709\u6548\u7684\u7528\u6237 ID \u548C\u53E3\u4EE4\uFF0C\u8BF7\u91CD\u8F7D\u8BE5\u9875\u9762\u4EE5\u4FBF\u767B\u5F55\u3002"},
      {"KEY_PASSWORD_CHANGED_FAILED","\u6CA1\u80FD\u6210\u529F\u5730\u66F4\u6539\u53E3\u4EE4\uFF0C\u9519\u8BEF = %1"},
      {"KEY_CANCEL","\u53D6\u6D88"},
      {"KEY_PASSWORD_INCORRECT","\u53E3\u4EE4\u4E0D\u6B63\u786E\u3002\u8BF7\u518D\u8BD5\u4E00\u6B21\u3002"},
      {"KEY_PASSWORD","\u53E3\u4EE4"},
      {"LOG0002", "Host On-Demand \u5BA2\u6237\u673A\u6B63\u5728\u4F7F\u7528\u914D\u7F6E\u5C0F\u670D\u52A1\u7A0B\u5E8F URL:\n\"%1\"\uFF0C\u5E76\u56E0\u4EE5\u4E0B\u67D0\u4E00\u539F\u56E0\u800C\u65E0\u6CD5\u4E0E Host On-Demand \u670D\u52A1\u7BA1\u7406\u5668\u8054\u7CFB\uFF1A\n1. \u914D\u7F6E\u5C0F\u670D\u52A1\u7A0B\u5E8F\u672A\u5B89\u88C5\u3001\u4E0D\u53EF\u64CD\u4F5C\u6216\u672A\u4F7F\u7528\u6B63\u786E\u7684\u4E3B\u673A\u540D\u548C\u670D\u52A1\u7BA1\u7406\u5668\u7AEF\u53E3\u53F7\u914D\u7F6E\u3002\n2. \u5BA2\u6237\u673A\u7684 ConfigServerURL \u53C2\u6570\u65E0\u6CD5\u6307\u5411\u914D\u7F6E\u5C0F\u670D\u52A1\u7A0B\u5E8F\u6216\u5728 URL \u7684\u672B\u5C3E\u4E22\u5931 \"/hod\" \u6269\u5C55\u540D\u3002\n3. \u6709\u7F51\u7EDC\u95EE\u9898\u963B\u6B62\u4E86\u8BE5\u8FDE\u63A5\u3002\n4. \u670D\u52A1\u7BA1\u7406\u5668\u672A\u542F\u52A8\u6216\u4E0D\u53EF\u64CD\u4F5C\u3002\n\u8BF7\u4E0E\u60A8\u7684\u7CFB\u7EDF\u7BA1\u7406\u5458\u8054\u7CFB\u3002"},
      {"LOG0001","Host On-Demand \u5BA2\u6237\u673A\u56E0\u4EE5\u4E0B\u67D0\u4E00\u539F\u56E0\u800C\u65E0\u6CD5\u4E0E Host On-Demand \u670D\u52A1\u7BA1\u7406\u5668\u8054\u7CFB\uFF1A\n1. \u670D\u52A1\u7BA1\u7406\u5668\u4F4D\u4E8E\u9632\u706B\u5899\u4E0D\u5141\u8BB8\u8FDE\u63A5\u7684\u53E6\u4E00\u65B9\u3002\n2. \u6D4F\u89C8\u5668\u7684\u4EE3\u7406\u914D\u7F6E\u963B\u788D\u4E86\u8054\u7CFB\u3002\n3. \u6709\u7F51\u7EDC\u95EE\u9898\u963B\u6B62\u4E86\u8BE5\u8FDE\u63A5\u3002\n4. \u670D\u52A1\u7BA1\u7406\u5668\u672A\u542F\u52A8\u6216\u4E0D\u53EF\u64CD\u4F5C\u3002\n\u8BF7\u4E0E\u60A8\u7684\u7CFB\u7EDF\u7BA1\u7406\u5458\u8054\u7CFB\u3002"}

      };

     }
