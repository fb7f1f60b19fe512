package stubs.backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** payAction.findOrderList / delUserPay: the user's orders of one kind, and deleting one. */
final class OrderActions {

	private final BackendServer server;

	OrderActions(BackendServer server) {
		this.server = server;
	}

	void install() {
		server.on("payAction.findOrderList", this::findOrderList);
		server.on("payAction.delUserPay", this::delUserPay);
	}

	/**
	 * Params: n_user_id, c_topup_type, pageNum, numPerPage (see {@link ActivityActions#page}).
	 * The user's orders of that kind, newest first. Data: {datalist: [the orders' wire fields]}.
	 */
	private Object findOrderList(Request request) throws ActionException {
		User user = server.userById(request.text("n_user_id"));
		if (user == null) {
			throw ActionException.fail("用户不存在");
		}
		String type = request.text("c_topup_type");
		List<Map<String, Object>> mine = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> order : server.orders()) {
			if (order.get("n_user_id").equals(user.id()) && type.equals(order.get("c_topup_type"))) {
				mine.add(order);
			}
		}
		Collections.reverse(mine);
		List<Map<String, Object>> page = ActivityActions.page(mine, request);
		if (page == null) {
			return ActivityActions.noMoreData();
		}
		return Reply.ok(BackendServer.map("datalist", page), "获取订单列表成功");
	}

	/** Params: n_pay_id. Deletes the order. */
	private Object delUserPay(Request request) throws ActionException {
		if (!server.removeOrder(request.required("n_pay_id", "订单不存在"))) {
			throw ActionException.fail("订单不存在");
		}
		return Reply.ok(null, "删除成功");
	}
}
