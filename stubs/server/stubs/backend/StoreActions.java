package stubs.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * goodsInfoAction.*: the store's goods and ad banner, the users' shipping addresses, and mall
 * orders paid in frog coins (the user's c_frogcoin_count).
 *
 * <p>Goods rows: {n_goods_id, c_goods_title, c_goods_main_img, c_goods_img (comma-separated),
 * c_goods_details (HTML), c_rmb_price, c_frog_price, n_nventory_num, c_status ("1" on sale, "0"
 * sold out)}. Address rows: {n_address_id, c_consignee, c_phone, c_zip_code, c_area,
 * c_detailed_address, c_is_default ("1"/"0")}; a user's first address becomes the default.
 */
public final class StoreActions {

	private final BackendServer server;
	// all guarded by server
	private final LinkedHashMap<Long, Map<String, Object>> goods = new LinkedHashMap<Long, Map<String, Object>>();
	private final List<Map<String, Object>> ads = new ArrayList<Map<String, Object>>();
	private final LinkedHashMap<Long, Map<String, Object>> addresses = new LinkedHashMap<Long, Map<String, Object>>();
	/** address id -> owner's user id */
	private final Map<Long, Long> addressOwners = new LinkedHashMap<Long, Long>();
	private long nextGoodsId = 1;
	private long nextAddressId = 1;

	StoreActions(BackendServer server) {
		this.server = server;
	}

	void install() {
		server.on("goodsInfoAction.findGoodsInfoList", this::findGoodsInfoList);
		server.on("goodsInfoAction.getGoodsInfo", this::getGoodsInfo);
		server.on("goodsInfoAction.addMallOrder", this::addMallOrder);
		server.on("goodsInfoAction.getGoodsAddressList", this::getGoodsAddressList);
		server.on("goodsInfoAction.getDefaultGoodsAddress", this::getDefaultGoodsAddress);
		server.on("goodsInfoAction.addGoodsAddress", this::addGoodsAddress);
		server.on("goodsInfoAction.updateGoodsAddress", this::updateGoodsAddress);
		server.on("goodsInfoAction.setDefaultGoodsAddress", this::setDefaultGoodsAddress);
		server.on("goodsInfoAction.delGoodsAddress", this::delGoodsAddress);
	}

	// ---- seeding and inspection ----

	/** Adds goods on sale (sold out when the stock is 0) and gives it the next id (1, 2, ...). */
	public Map<String, Object> addGoods(String title, double rmbPrice, double frogPrice, int stock, String details,
			String... images) {
		synchronized (server) {
			long id = nextGoodsId++;
			Map<String, Object> row = BackendServer.map("n_goods_id", id, "c_goods_title", title,
					"c_goods_main_img", images.length > 0 ? images[0] : "", "c_goods_img", String.join(",", images),
					"c_goods_details", details, "c_rmb_price", plain(rmbPrice), "c_frog_price", plain(frogPrice),
					"n_nventory_num", stock, "c_status", stock > 0 ? "1" : "0");
			goods.put(id, row);
			return row;
		}
	}

	public void addAd(String imagePath, String linkUrl, String remark) {
		synchronized (server) {
			ads.add(BackendServer.map("c_ad_path", imagePath, "c_link_url", linkUrl, "c_remark", remark));
		}
	}

	/** The user's addresses, oldest first. */
	public List<Map<String, Object>> addresses(User user) {
		synchronized (server) {
			List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
			for (Map.Entry<Long, Map<String, Object>> entry : addresses.entrySet()) {
				if (addressOwners.get(entry.getKey()) == user.id()) {
					result.add(new LinkedHashMap<String, Object>(entry.getValue()));
				}
			}
			return result;
		}
	}

	/** Adds an address as the user would with the form. */
	public Map<String, Object> addAddress(User user, String consignee, String phone, String zip, String area,
			String detail) {
		synchronized (server) {
			long id = nextAddressId++;
			Map<String, Object> row = BackendServer.map("n_address_id", id, "c_consignee", consignee, "c_phone", phone,
					"c_zip_code", zip, "c_area", area, "c_detailed_address", detail,
					"c_is_default", addresses(user).isEmpty() ? "1" : "0");
			addresses.put(id, row);
			addressOwners.put(id, user.id());
			return row;
		}
	}

	// ---- actions ----

	/** Params: pageNum, numPerPage. Data: {datalist: goods rows of the page, ad_data_list: [{c_ad_path, c_link_url, c_remark}]}. */
	private Object findGoodsInfoList(Request request) {
		synchronized (server) {
			List<Map<String, Object>> page = ActivityActions.page(new ArrayList<Map<String, Object>>(goods.values()), request);
			if (page == null) {
				return ActivityActions.noMoreData();
			}
			return BackendServer.map("datalist", page, "ad_data_list", ads);
		}
	}

	/** Params: n_goods_id. Data: the goods row. */
	private Object getGoodsInfo(Request request) throws ActionException {
		synchronized (server) {
			return goodsOf(request);
		}
	}

	/**
	 * Params: n_user_id, n_address_id, n_goods_id, c_quantity (c_price and c_total_price are the
	 * app's view; the store charges its own price). Takes quantity × frog price from the user's
	 * coins and the quantity from the stock, and keeps a paid order of c_topup_type "2". Data:
	 * {c_frogcoin_count (left), c_pay_number}.
	 */
	private Object addMallOrder(Request request) throws ActionException {
		synchronized (server) {
			User user = userOf(request);
			Map<String, Object> address = addressOf(request, user);
			Map<String, Object> item = goodsOf(request);
			int quantity;
			try {
				quantity = Integer.parseInt(request.text("c_quantity"));
			} catch (NumberFormatException e) {
				throw ActionException.fail("购买数量不正确");
			}
			int stock = ((Number) item.get("n_nventory_num")).intValue();
			if (quantity < 1 || quantity > stock) {
				throw ActionException.fail(stock == 0 ? "商品已售罄" : "库存不足");
			}
			double total = quantity * Double.parseDouble((String) item.get("c_frog_price"));
			Object coins = user.get("c_frogcoin_count");
			double balance = coins instanceof Number ? ((Number) coins).doubleValue() : 0;
			if (total > balance) {
				throw ActionException.fail("青蛙币余额不足");
			}
			user.setFrogCoins(balance - total);
			item.put("n_nventory_num", stock - quantity);
			if (stock == quantity) {
				item.put("c_status", "0");
			}
			Map<String, Object> order = server.addOrder(user, "2", "c_status", 1, "n_goods_id", item.get("n_goods_id"),
					"c_pro_title", item.get("c_goods_title"), "c_goods_main_img", item.get("c_goods_main_img"),
					"c_quantity", quantity, "c_pro_price", item.get("c_frog_price"), "c_total_fee", plain(total),
					"n_address_id", address.get("n_address_id"));
			return Reply.ok(BackendServer.map("c_frogcoin_count", balance - total, "c_pay_number",
					order.get("c_pay_number")), "购买成功");
		}
	}

	/** Params: n_user_id. Data: {datalist: the user's address rows, oldest first}. */
	private Object getGoodsAddressList(Request request) throws ActionException {
		synchronized (server) {
			return BackendServer.map("datalist", addresses(userOf(request)));
		}
	}

	/** Params: n_user_id. Data: the default address row, or {} when the user has none. */
	private Object getDefaultGoodsAddress(Request request) throws ActionException {
		synchronized (server) {
			for (Map<String, Object> row : addresses(userOf(request))) {
				if ("1".equals(row.get("c_is_default"))) {
					return row;
				}
			}
			return new LinkedHashMap<String, Object>();
		}
	}

	/** Params: n_user_id, c_consignee, c_phone, c_zip_code, c_area, c_detailed_address. */
	private Object addGoodsAddress(Request request) throws ActionException {
		synchronized (server) {
			User user = userOf(request);
			addAddress(user, request.required("c_consignee", "请输入收货人"), request.required("c_phone", "请输入手机号"),
					request.text("c_zip_code"), request.required("c_area", "请选择所在地区"),
					request.required("c_detailed_address", "请输入详细地址"));
			return Reply.ok(null, "添加地址成功");
		}
	}

	/** Params: n_address_id and the fields of addGoodsAddress; overwrites them. */
	private Object updateGoodsAddress(Request request) throws ActionException {
		synchronized (server) {
			Map<String, Object> row = addresses.get(addressOf(request, userOf(request)).get("n_address_id"));
			row.put("c_consignee", request.required("c_consignee", "请输入收货人"));
			row.put("c_phone", request.required("c_phone", "请输入手机号"));
			row.put("c_zip_code", request.text("c_zip_code"));
			row.put("c_area", request.required("c_area", "请选择所在地区"));
			row.put("c_detailed_address", request.required("c_detailed_address", "请输入详细地址"));
			return Reply.ok(null, "修改地址成功");
		}
	}

	/** Params: n_user_id, n_address_id, operation ("0" make it the only default, "1" unset it). */
	private Object setDefaultGoodsAddress(Request request) throws ActionException {
		synchronized (server) {
			User user = userOf(request);
			Object id = addressOf(request, user).get("n_address_id");
			boolean set = "0".equals(request.text("operation"));
			for (Map<String, Object> row : addresses(user)) {
				Map<String, Object> held = addresses.get(row.get("n_address_id"));
				if (held.get("n_address_id").equals(id)) {
					held.put("c_is_default", set ? "1" : "0");
				} else if (set) {
					held.put("c_is_default", "0");
				}
			}
			return Reply.ok(null, "设置成功");
		}
	}

	/** Params: n_user_id, n_address_id. */
	private Object delGoodsAddress(Request request) throws ActionException {
		synchronized (server) {
			Object id = addressOf(request, userOf(request)).get("n_address_id");
			addresses.remove(id);
			addressOwners.remove(id);
			return Reply.ok(null, "删除成功");
		}
	}

	private User userOf(Request request) throws ActionException {
		User user = server.userById(request.text("n_user_id"));
		if (user == null) {
			throw ActionException.fail("用户不存在");
		}
		return user;
	}

	private Map<String, Object> goodsOf(Request request) throws ActionException {
		Map<String, Object> item = goods.get(idOf(request, "n_goods_id"));
		if (item == null) {
			throw ActionException.fail("商品不存在");
		}
		return item;
	}

	private Map<String, Object> addressOf(Request request, User user) throws ActionException {
		Long id = idOf(request, "n_address_id");
		if (id == null || !addresses.containsKey(id) || addressOwners.get(id) != user.id()) {
			throw ActionException.fail("收货地址不存在");
		}
		return addresses.get(id);
	}

	/** A price as the store shows it: 99, 19.9. */
	private static String plain(double price) {
		return java.math.BigDecimal.valueOf(price).stripTrailingZeros().toPlainString();
	}

	private static Long idOf(Request request, String name) {
		try {
			return Long.valueOf(request.text(name));
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
