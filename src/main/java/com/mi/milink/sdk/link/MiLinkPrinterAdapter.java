package com.mi.milink.sdk.link;

import androidx.annotation.Nullable;

import com.mi.milink.log.printer.Printer;
import com.mi.milink.sdk.callback.MiLinkPrinter;

/**
 * LinkLog Printer 适配器。
 * <p>
 * 把日志转发到外部 {@link MiLinkPrinter} 回调，只转发 priority > 3 的日志。
 */
public final class MiLinkPrinterAdapter implements Printer {
    public final MiLinkPrinter printer;

    /**
     * @param printer 对外回调接口，允许为 null（null 时会直接丢弃日志）。
     */
    public MiLinkPrinterAdapter(@Nullable MiLinkPrinter printer) {
        this.printer = printer;
    }

    /**
     * 打印日志到外部回调。
     *
     * @param priority   日志级别
     * @param pid        进程 pid
     * @param threadName 线程名
     * @param tag        日志 tag
     * @param message    日志内容
     */
    @Override
    public void print(int priority, int pid, String threadName, String tag, String message) {
        MiLinkPrinter p = printer;
        // Messages at priority 3 or below, and all messages when no printer is set, are dropped.
        if (p != null && priority > 3) {
            p.print(priority, pid, threadName, tag, message);
        }
    }
}
