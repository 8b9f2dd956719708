/*
 * Supplies the Korean text for the logon and password-change dialogs as a fixed table of key/value
 * pairs, which ListResourceBundle turns into lookups. A ResourceBundle request for the logon base
 * name with a Korean locale picks this class by its _ko suffix. Each getString call then finds a
 * value by its key, and a key that is not listed here falls back to the parent bundle.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class logon_ko extends ListResourceBundle {
   /**
    * Each row is a key and its String value. Row order has no effect because the library copies
    * the rows into a hash map, so a repeated key would keep only the later row. Values built with
    * + are joined at compile time into one constant. The %1 marker shows where a value such as an
    * error code belongs, and the lookup returns it unchanged.
    */
   private static final Object[][] contents = {
         // contents
   { "KEY_CHANGE_PASSWORD", "암호 변경" },
   { "KEY_PASSWORD_NOT_CONFIRMED", "암호가 확인되지 않았습니다. "
         + "다시 입력하십시오." },
   { "KEY_ACCESS_DENIED", "액세스가 거부되었습니다." },
   { "KEY_GUEST", "게스트" },
   { "KEY_SYSTEM_PROBLEM", "시스템 문제점. "
         + "관리자에게 연락하십시오. " + "오류 = %1" },
   { "KEY_CONFIRM_PASSWORD", "암호 확인" },
   { "KEY_USERID", "사용자 ID" },
   { "KEY_PASSWORD_CHANGED_SUCCESSFULLY", "암호 변경이 완료되었습니다." },
   { "KEY_USER_ID_LAST_CHAR_BAD",
         "사용자 ID는 문자나 숫자로 끝나야 합니다." },
   { "KEY_LOGON_IN_PROGRESS", "로그온 진행 중 . . ." },
   { "KEY_UNKNOWN_USER", "알 수 없는 사용자. "
         + "다시 시도하십시오." },
   { "KEY_PASSWORD_CHANGE_NOT_ALLOWED",
         "%1에 대해서는 암호 변경이 허용되지 않습니다." },
   { "KEY_PMP_SERVER_READ_FAILED", "이 애플릿을 실행하도록 권한부여되지"
         + " 않았습니다. 관리자에게 연락하십시오." },
   { "KEY_LOGON", "로그온" },
   { "KEY_HELP", "도움말" },
   { "KEY_NEW_PASSWORD", "새 암호" },
   { "KEY_OK", "확인" },
   { "KEY_PMP_USER_ACCESS_FAILED",
         "유효한 사용자 ID 및 암호가 필요합니다. 로그" + "온할 페이지를 다시 로드하십시오." },
   { "KEY_PASSWORD_CHANGED_FAILED", "암호를 변경하지 못했습니다." + " 오류 = %1" },
   { "KEY_CANCEL", "취소" },
   { "KEY_PASSWORD_INCORRECT", "잘못된 암호. 다시 시도하십시오." },
   { "KEY_PASSWORD", "암호" },
   { "LOG0002", "Host On-Demand 클라이언트는 구성 서블릿 URL:\n"
         + "\"%1\"을 사용하고, 다음과 같은 이유로 Host On-Demand"
         + " 서비스 관리자에 접속할 수 없습니다.\n"
         + "1. 구성 서블릿이 설치되지 않았거나, 작동 중이 아니거나, 서비스 관리자의"
         + " 올바른 호스트 이름 및 포트 번호로 구성되어 있지 않습니다. \n"
         + "2. 클라이언트의 ConfigServerURL 매개변수가 구성 서블릿을 가리키지 않거나"
         + " URL 끝에서 \"/hod\" 확장자가 빠졌습니다. \n"
         + "3. 네트워크 문제 때문에 연결이 되지 않습니다. \n"
         + "4. 서비스 관리자가 시작되지 않았거나 작동 중이 아닙니다."
         + "\n" + "시스템 관리자에게 문의하십시오." },
   { "LOG0001", "Host On-Demand 클라이언트는 다음과 같은 이유로 Host"
         + " On-Demand 서비스 관리자에 접속할 수 없습니다.\n"
         + "1. 서비스 관리자가 방화벽의 반대편에 위치하므로 연결을 허용하지 않습니다."
         + "\n" + "2. 브라우저의 프록시 구성 때문에 연결이 되지 않습니다."
         + "\n" + "3. 네트워크 문제 때문에 연결이 되지 않습니다. \n"
         + "4. 서비스 관리자가 시작되지 않았거나 작동 중이 아닙니다."
         + "\n" + "시스템 관리자에게 문의하십시오." } };

   /**
    * Retrieve the information about the resources supported.
    *
    * @return <b>contents</b>
    */
   public Object[][] getContents()
   {
      // Returns the static array itself rather than a copy. The library reads it once, on the
      // first lookup, and a null key or value in it would make that lookup throw
      // NullPointerException.
      return contents;
   }
}
