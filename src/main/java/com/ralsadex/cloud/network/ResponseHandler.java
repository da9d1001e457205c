/*
 * Callback base for network requests: subclasses must implement onReceive with text and a field
 * map, and onError. The timeout, binary, progress and stop hooks default to doing nothing or only
 * resetting the stop flag.
 */
package com.ralsadex.cloud.network;

import java.util.EventListener;
import java.util.Map;

/**
 * 异步消息传递
 */
public abstract class ResponseHandler implements EventListener {
	/**
	 * Set true by Stop and back to false by onStop.
	 */
	public boolean callStop = false;

	/**
	 * 成功返回数据 参数说明： JSON返回数据
	 */
	public abstract void onReceive(Object source, String response,
			Map<String, String> map);

	/**
	 * 异常
	 */
	public abstract void onError(Object source, Exception error);

	/**
	 * 超时
	 */
	public void onTimeout(Object source) {
	};

	/**
	 * 返回二进制流
	 */
	public void onReceive(Object source, byte[] response) {
	};

	/**
	 * 包含进度
	 */
	public void onArriveSlice(Object source, int totalSize, int sliceSize,
			int completed, byte[] buffer, int validLen) {
	}

	/**
	 * 只含进度
	 */
	public void onArriveSlice(Object source, int totalSize, int sliceSize, int completed) {
	}

	/**
	 * 取消
	 */
	public void Stop() {
		callStop = true;
	}

	/**
	 * 结束
	 */
	public void onStop(Object source) {
		callStop = false;
	}
}
