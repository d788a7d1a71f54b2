// Stand-in for the QuickReturn library's view type enum (QuickReturnViewType), under the scrambled
// name the code calls.
package com.etiennelawlor.quickreturn.library.a;

public enum a_2 {
    FOOTER
}
