package stubs.backend;

import java.util.Map;

/**
 * Paying an order: payAction.getMerchantsInfo (the merchant settings Alipay and WeChat need),
 * the pay sign host's getTenpaySignStr.do (a WeChat prepay id) and paying with frog coins (the
 * user's c_frogcoin_count, see {@link SignupActions}' updatePayInfo). The Alipay and WeChat
 * stand-ins never pay, so nothing here marks an order paid but coins.
 */
final class PayActions {

	private final BackendServer server;
	private long nextPrepayId = 1;

	PayActions(BackendServer server) {
		this.server = server;
	}

	void install() {
		server.on("payAction.getMerchantsInfo", this::getMerchantsInfo);
		server.on("getTenpaySignStr.do", this::getTenpaySignStr);
	}

	/** Takes the amount from the user's frog coins; fails when they are too few. */
	static void spendCoins(BackendServer server, User user, double amount) throws ActionException {
		synchronized (server) {
			Object coins = user.get("c_frogcoin_count");
			double balance = coins instanceof Number ? ((Number) coins).doubleValue() : 0;
			if (amount > balance) {
				throw ActionException.fail("青蛙币余额不足");
			}
			user.setFrogCoins(balance - amount);
		}
	}

	/**
	 * Params: n_pay_id, type ("0" Alipay, "1" WeChat). Fails for an unknown or paid order. Data:
	 * {c_account, c_mch_id, c_appid, c_notify_url, c_pay_overtime, c_create_time, c_type, c_status
	 * (the order's validity)}.
	 */
	private Object getMerchantsInfo(Request request) throws ActionException {
		String type = request.text("type");
		if (!"0".equals(type) && !"1".equals(type)) {
			throw ActionException.fail("不支持的支付方式");
		}
		for (Map<String, Object> order : server.orders()) {
			if (String.valueOf(order.get("n_pay_id")).equals(request.text("n_pay_id"))) {
				if (Integer.valueOf(1).equals(order.get("c_status"))) {
					throw ActionException.fail("订单已支付");
				}
				return BackendServer.map("c_account", "pay@frog.example", "c_mch_id", "frog-merchant",
						"c_appid", "wx-frog", "c_notify_url", server.baseUrl() + "pay/notify",
						"c_pay_overtime", "30m", "c_create_time", order.get("c_time_create"), "c_type", type,
						"c_status", order.get("c_validity_status"));
			}
		}
		throw ActionException.fail("订单不存在");
	}

	/**
	 * No action param; posted to .../pay-manage/pay/getTenpaySignStr.do. Params: body,
	 * out_trade_no, total_fee (fen), spbill_create_ip, trade_type, notify_url. Data: {prepay_id,
	 * new_pay_id (the out_trade_no)}.
	 */
	private Object getTenpaySignStr(Request request) throws ActionException {
		String tradeNo = request.required("out_trade_no", "缺少订单号");
		long fee;
		try {
			fee = Long.parseLong(request.text("total_fee"));
		} catch (NumberFormatException e) {
			fee = 0;
		}
		if (fee <= 0) {
			throw ActionException.fail("金额不正确");
		}
		synchronized (this) {
			return BackendServer.map("prepay_id", "wx" + (1000000 + nextPrepayId++), "new_pay_id", tradeNo);
		}
	}
}
