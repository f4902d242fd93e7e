"""Stand-in for the operator's API that the newer app calls (https://api.operator.example/plugins/api/...,
JSON POSTs read by ApiService.kt's Data classes), plus the image hosts it names and the chatbot host.
Each reply is computed from the request and server.State. GET /images/<path> on the image hosts
serves images/<path>: a placeholder PNG for each picture path that the data names (one solid shape
each; product cards and ads carry their name), made once with ImageMagick's convert.
handle() returns a JSON reply as a dict, a page as (code, type, bytes), or None (404).
Replies: {"status": "successful"|"unsuccessful", "message": {"show", "text"}, "error", "info"}."""
import datetime, html, json, os, re, secrets, time

HOSTS = ("api.operator.example", "chatbot.operator.example", "api.carrier.example", "api.telecom.example")
OTP_TTL, OTP_TRIES = 300, 5
IMAGES = os.path.join(os.path.dirname(os.path.abspath(__file__)), "images")
ROUTES = {}  # path -> (function, needs a Bearer token)


def route(path, auth=True):
    def deco(fn):
        ROUTES["/plugins/api/" + path] = (fn, auth)
        return fn
    return deco


def ok(info=None, text=""):
    return {"status": "successful", "message": {"show": 1 if text else 0, "text": text}, "error": "", "info": info}


def fail(error, text="", show=1):
    # AccessTokenInterceptor reads "error" of every unsuccessful reply, so it is always present.
    return {"status": "unsuccessful", "message": {"show": show if text else 0, "text": text}, "error": error, "info": None}


def reset(state):
    state.push = {}      # number -> push token
    state.ads_seen = {}  # (number, ad id) -> times shown
    with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "catalog.json"), encoding="utf-8") as f:
        state.catalog = json.load(f)  # products, banks, wallets, services, FAQ, branches
    state.orders = {}    # order id -> order (see order_create)
    state.order_seq = 100000
    state.feedback = []  # {"number", "content", "time"}
    state.paymentlog = []  # chatbot host's /paymentlog bodies
    state.pin_otps = {}  # number -> {"code", "expires", "tries"} (PIN recovery)
    state.clock = None   # fixed local time for branch hours (/_stub/clock), else now
    for sub in state.subs.values():  # seeded services: id -> days since activation
        sub["services"] = {k: ago(v) if isinstance(v, int) else v for k, v in sub.get("services", {}).items()}


def handle(state, req):
    if req.host == "chatbot.operator.example" and req.path == "/paymentlog" and req.method == "POST":
        return paymentlog(state, req.json())
    if req.method == "GET" and req.path.startswith("/images/"):
        f = os.path.normpath(os.path.join(IMAGES, req.path[len("/images/"):]))
        if f.startswith(IMAGES + os.sep) and os.path.isfile(f):
            with open(f, "rb") as fh:
                return 200, "image/png", fh.read()
        return None
    if req.host != "api.operator.example":
        return None
    m = re.fullmatch(r"/page/(promo|research|faq|service|card|invoice)/(\w+)", req.path)
    if m and req.method == "GET":
        return page(state, m.group(1), m.group(2))
    fn, auth = ROUTES.get(req.path, (None, False))
    if fn is None or req.method != "POST":
        return None
    body = req.json()
    sub = None
    if auth:
        sub, err = authorise(state, req, body)
        if err:
            return err
    return fn(state, body, sub) if auth else fn(state, body)


def authorise(state, req, body):
    h = req.headers.get("Authorization") or ""
    token = h[7:].strip() if h.startswith("Bearer ") else ""
    if not token or token == "null":
        return None, fail("Not found token", show=0)
    t = state.access.get(token)
    if t is None:
        return None, fail("Invalid token", show=0)
    if t["expires"] <= time.time():
        return None, fail("Access token expired", show=0)
    if body.get("number") not in (None, "", t["number"]):
        return None, fail("Permission denied", "Хандах эрхгүй байна")
    return ext(state.subscriber(t["number"])), None


def new_access(state, number):
    token = secrets.token_hex(16)
    state.access[token] = {"number": number, "expires": time.time() + state.config["token_ttl"]}
    return token


def ebarimt(sub):
    keys = ("preferredChannel", "companyReg", "ebarimtId", "email", "phoneNumber", "ebarimtPhoneNumber")
    return {k: sub["ebarimt"].get(k, "") for k in keys}


# --- login -----------------------------------------------------------------------------------

@route("mobile/getversion", auth=False)
def getversion(state, b):
    rule = state.version.get(b.get("type") or b.get("ostype"))
    if rule is None:
        return fail("Unknown type", "Үйлдлийн систем тодорхойгүй байна")
    return ok({"stableVersion": str(rule["stableVersion"]), "updateRequired": bool(rule["updateRequired"])})


@route("mobile/subscribe", auth=False)
def subscribe(state, b):
    sub = state.subscriber(str(b.get("phoneNumber")))
    if sub is None:
        return fail("Not found subscriber", "Хэрэглэгч олдсонгүй")
    return ok([{"statusId": "1" if sub["type"] == "postpaid" else "0"}])


@route("user/create", auth=False)
def user_create(state, b):
    number = str(b.get("phoneNumber") or "")
    if not re.fullmatch(r"\d{8}", number):
        return fail("Invalid number", "Утасны дугаар буруу байна")
    state.subscriber(number, create=True)
    code = "%04d" % secrets.randbelow(10000)
    state.otps[number] = {"code": code, "expires": time.time() + OTP_TTL, "tries": 0}
    state.send_sms(number, "Таны баталгаажуулах код: %s" % code, code)
    return ok(number, "Таны %s дугаарт баталгаажуулах код илгээлээ" % number)


@route("user/check", auth=False)
def user_check(state, b):
    number, otp = str(b.get("phoneNumber") or ""), str(b.get("otp") or "")
    o = state.otps.get(number)
    if o is None or o["expires"] <= time.time():
        state.otps.pop(number, None)
        return fail("Not found otp", "Код хүчингүй байна. Дахин код авна уу")
    if otp != o["code"]:
        o["tries"] += 1
        if o["tries"] >= OTP_TRIES:
            del state.otps[number]
        return fail("Wrong otp", "Баталгаажуулах код буруу байна")
    del state.otps[number]
    sub = state.subscriber(number)
    refresh = secrets.token_hex(24)
    state.refresh[refresh] = number
    token = {"accessToken": new_access(state, number), "csrf": secrets.token_hex(8),
             "refreshToken": refresh, "pinCode": sub["pin"] or ""}
    return ok({"token": token, "ebarimt": ebarimt(sub)}, "Амжилттай нэвтэрлээ")


@route("user/pin")
def user_pin(state, b, sub):
    pin = str(b.get("pinCode") or "")
    if not re.fullmatch(r"\d{4}", pin):
        return fail("Invalid pin code", "Пин код 4 оронтой тоо байна")
    sub["pin"] = pin
    return ok(None, "Пин код амжилттай хадгалагдлаа")


@route("token/refresh", auth=False)
def token_refresh(state, b):
    # Not one of the interceptor's token errors: those would make it refresh the refresh call.
    number = state.refresh.get(str(b.get("token")))
    if number is None or number != b.get("number"):
        return fail("Invalid refresh token", "Та дахин нэвтэрнэ үү")
    return ok({"accessToken": new_access(state, number)})


@route("token/push/get")
def push_token(state, b, sub):
    if not b.get("pushToken"):
        return fail("Push token required", "Push token хоосон байна")
    state.push[sub["number"]] = b["pushToken"]
    return ok()


# --- dashboard -------------------------------------------------------------------------------

@route("banner/show")
def banner(state, b, sub):
    post = sub["type"] == "postpaid"
    for ad in state.data["ads"]:
        aud = ad["audience"]
        fits = aud == "all" or aud == sub["type"] or (aud == "debt" and post and sub["bill"] > 0)
        key = (sub["number"], ad["id"])
        if fits and state.ads_seen.get(key, 0) < ad.get("times", 1):
            state.ads_seen[key] = state.ads_seen.get(key, 0) + 1
            return ok({"show": True, "adsImage": ad["image"], "linkUrl": ad["linkUrl"], "typeLink": ad["typeLink"],
                       "showTime": ad["showTime"], "amount": str(sub["bill"]) if post else "",
                       "image": ad["image"], "status": "1"})
    return ok({"show": False, "adsImage": "", "linkUrl": "", "typeLink": "", "showTime": "0", "amount": "",
               "image": "", "status": "0"})


def amount(n, unit):
    if unit == "MB" and n >= 1024:
        return ("%.1f" % (n / 1024)).rstrip("0").rstrip(".") + " GB"
    return "%s %s" % (format(n, ","), unit)


@route("user/profilesummary")
def profile(state, b, sub):
    pkg = state.data["packages"][sub["package"]]
    items = [{"title": i["title"], "percentage": str(round(100 * sub["left"][i["key"]] / total(sub, i)) if total(sub, i) else 0),
              "boldText": amount(sub["left"][i["key"]], i["unit"]), "smallText": "нийт " + amount(total(sub, i), i["unit"]),
              "icon": i["icon"]} for i in pkg["items"]]
    if sub["type"] == "prepaid":  # a prepaid card leads with the unit balance
        items.insert(0, {"title": "Нэгж", "percentage": "100", "boldText": money(sub["unit"]),
                         "smallText": "хүчинтэй " + sub["expires"], "icon": "images/icons/unit.png"})
    package = {"id": pkg["id"], "packageName": pkg["name"], "isPostPaid": "1" if sub["type"] == "postpaid" else "0",
               "isSmartPackage": "1" if pkg["smart"] else "0", "title": pkg["title"], "expired": sub["expires"],
               "items": items}
    return ok({"user": {"customerName": sub["name"], "number": sub["number"]}, "packages": [package],
               "image": sub.get("image")})


@route("user/prepaidbalance")
def prepaid_balance(state, b, sub):
    if sub["type"] != "prepaid":
        return fail("Not prepaid", "Дараа төлбөрт хэрэглэгч байна")
    return ok({"unit": str(sub["unit"])})


@route("user/postbalance")
def post_balance(state, b, sub):
    if sub["type"] != "postpaid":
        return fail("Not postpaid", "Урьдчилсан төлбөрт хэрэглэгч байна")
    bill = sub["bill"]
    return ok({"mustPay": str(bill), "saled": str(bill * (100 - sub.get("discount", 0)) // 100)})


@route("extraservice/promotion")
def promotion(state, b, sub):
    try:
        start, limit = int(b.get("nextId") or 0), int(b.get("limit") or 10)
    except ValueError:
        return fail("Invalid paging", "Хүсэлт буруу байна")
    promos = sorted(state.data["promotions"], key=lambda p: p["id"])[max(start, 0):max(start, 0) + max(limit, 0)]
    return ok([{"id": p["id"], "title": p["title"], "image": p["image"],
                "link": "https://api.operator.example/page/promo/%d" % p["id"]} for p in promos])


@route("product/category")
def category(state, b, sub):
    return ok(state.data["categories"])


@route("research/information")
def research(state, b, sub):
    r = state.data["research"]
    if not r["active"] or r["audience"] not in ("all", sub["type"]):
        return fail("Not found research", show=0)
    return ok({"description": r["description"],
               "url": "https://api.operator.example/page/research/%s?number=%s" % (r["id"], sub["number"])})


def page(state, kind, ident):
    """The web pages the app opens in a WebView: promotion, research, FAQ answer and service pages,
    and the card/invoice page of an order (billing stand-in: it shows the state, nothing pays)."""
    title = text = None
    if kind == "promo":
        p = next((p for p in state.data["promotions"] if str(p["id"]) == ident), None)
        title, text = (p["title"], p["text"]) if p else (None, None)
    elif kind == "research":
        r = state.data["research"]
        title, text = (r["title"], r["description"]) if r["id"] == ident else (None, None)
    elif kind == "faq":
        q = next((q for g in state.catalog["faq"] for q in g["datas"] if q["id"] == ident), None)
        title, text = (q["title"], q["text"]) if q else (None, None)
    elif kind == "service":
        v = service(state, ident)
        title, text = (v["title"], "%s. %s" % (v["description"], v["plan"])) if v else (None, None)
    elif ident in state.orders:
        o = state.orders[ident]
        bank = next((b["name"] for b in state.catalog["banks"] if b["id"] == o.get("bank")), "")
        title = "Захиалга %s" % ident
        text = "%s, %s дугаарт: %s₮. %s%s" % (o["name"], o["target"], format(o["amount"], ","), bank and bank + ". ",
                                              "Төлөгдсөн" if o["paid"] else "Төлбөр хүлээгдэж байна")
    if title is None:
        return None
    doc = "<!doctype html><meta charset=utf-8><title>%s</title><h1>%s</h1><p>%s</p>" % (
        html.escape(title), html.escape(title), html.escape(text))
    return 200, "text/html; charset=utf-8", doc.encode("utf-8")


# --- shared by the payment, service-settings and detail endpoints (issues 4-6) ----------------

PAGE = "https://api.operator.example/page/"
UB = datetime.timezone(datetime.timedelta(hours=8))  # the operator's local time (branch hours)
DAYS = ("Даваа", "Мягмар", "Лхагва", "Пүрэв", "Баасан", "Бямба", "Ням")
METDATA = ("id", "name", "image", "price", "saledPrice")


def ago(days):
    return (datetime.date.today() - datetime.timedelta(days=days)).isoformat()


def ext(sub):
    """Per-subscriber stores these endpoints keep: services on (id -> activation date), bought
    amounts beyond the package (extra), data bundles, transaction history, postpaid paid/charges."""
    if sub is not None:
        for k, v in (("services", {}), ("extra", {}), ("bundles", []), ("history", []), ("paid", 0), ("charges", 0)):
            sub.setdefault(k, v)
    return sub


def total(sub, item):
    return item["total"] + sub.get("extra", {}).get(item["key"], 0)


def money(n):
    return format(int(n), ",") + "₮"


def log(sub, text, amt):
    sub["history"].append({"date": datetime.date.today().isoformat(), "text": text, "amount": amt})


def product(state, pid):
    for kw, groups in state.catalog["products"].items():
        for p in (p for g in groups for p in g["data"]):
            if p["id"] == str(pid):
                return kw, p
    return None, None


def fits(kw, t):
    """Refusal when product keyword KW can't be bought for subscriber T, else None."""
    if t is None:
        return fail("Not found subscriber", "Манай сүлжээний дугаар биш байна")
    if kw == "unit" and t["type"] != "prepaid":
        return fail("Not prepaid", "Дараа төлбөрт дугаарт нэгж цэнэглэх боломжгүй")
    if kw == "post" and t["type"] != "postpaid":
        return fail("Not postpaid", "Урьдчилсан төлбөрт дугаар байна")
    return None


def order_of(state, sub, oid, unpaid=False):
    o = state.orders.get(str(oid or ""))
    if o is None or o["payer"] != sub["number"]:
        return None, fail("Not found order", "Захиалга олдсонгүй")
    if unpaid and o["paid"]:
        return None, fail("AlreadyPaid", "Захиалга төлөгдсөн байна")
    return o, None


def fulfil(state, o):
    """Marks order O paid and delivers it to its target number; returns the success text."""
    o["paid"] = True
    t, (_, p) = ext(state.subscriber(o["target"])), product(state, o["product"])
    if o["keyword"] == "unit":
        t["unit"] += p["units"]
        t["expires"] = max(t["expires"], (datetime.date.today() + datetime.timedelta(days=p["days"])).isoformat())
        log(t, "Нэгж цэнэглэлт " + p["name"], p["units"])
        return "%s дугаарт %s амжилттай цэнэглэгдлээ" % (t["number"], p["name"])
    if o["keyword"] == "data":
        t["left"]["data"] = t["left"].get("data", 0) + p["mb"]
        t["extra"]["data"] = t["extra"].get("data", 0) + p["mb"]
        t["bundles"].append({"title": p["name"], "start": datetime.date.today().isoformat(), "days": p["days"]})
        log(t, "Дата багц " + p["name"], 0)
        return "%s дугаарт %s багц амжилттай идэвхжлээ" % (t["number"], p["name"])
    t["bill"] = max(0, t["bill"] - o["amount"])
    t["paid"] += o["amount"]
    log(t, "Төлбөр төлөлт", o["amount"])
    return "%s дугаарын %s төлбөр амжилттай төлөгдлөө" % (t["number"], money(o["amount"]))


# --- products, orders, payment --------------------------------------------------------------

@route("product/info")
def product_info(state, b, sub):
    kw, groups = b.get("keyword"), state.catalog["products"].get(b.get("keyword"))
    if groups is None:
        return fail("Not found keyword", "Бүтээгдэхүүн олдсонгүй")
    t = ext(state.subscriber(str(b.get("phoneNumber") or sub["number"])))
    refused = fits(kw, t)
    if refused:
        return refused
    products = [{"title": g["title"], "slug": g["slug"], "data": [{k: p[k] for k in METDATA} for p in g["data"]]}
                for g in groups]
    if kw == "post":  # the bill product carries the number's bill as its price
        products[0]["data"][0]["price"] = str(t["bill"])
    return ok({"products": products})


@route("order/create")
def order_create(state, b, sub):
    kw, p = product(state, b.get("productId"))
    if p is None:
        return fail("Not found product", "Бүтээгдэхүүн олдсонгүй")
    t = state.subscriber(str(b.get("phoneNumber") or ""))
    refused = fits(kw, t)
    if refused:
        return refused
    try:
        amt, qty = int(str(b.get("amount"))), int(b.get("quantity") or 1)
    except ValueError:
        return fail("Invalid amount", "Дүн буруу байна")
    if qty != 1 or (kw == "post" and not 0 < amt <= 10000000) or (kw != "post" and amt != int(p["saledPrice"] or p["price"])):
        return fail("Invalid amount", "Дүн буруу байна")
    state.order_seq += 1
    oid = str(state.order_seq)
    state.orders[oid] = {"id": oid, "payer": sub["number"], "target": t["number"], "keyword": kw, "product": p["id"],
                         "name": p["name"], "price": amt if kw == "post" else int(p["price"]), "amount": amt,
                         "paid": False, "method": "", "gateway": "", "bank": "", "invoice": "", "checkout": "",
                         "paymentId": ""}
    return ok({"orderId": oid, "amount": str(amt)})


@route("order/balance")
def order_balance(state, b, sub):
    o, refused = order_of(state, sub, b.get("orderId"))
    if refused:
        return refused
    if o["keyword"] == "post":
        rows = [{"title": "Төлбөрийн үлдэгдэл", "value": str(state.subscriber(o["target"])["bill"]), "color": ""}]
    else:
        rows = [{"title": "Үнэ", "value": str(o["price"]), "color": ""}]
        if o["price"] != o["amount"]:
            rows.append({"title": "Хөнгөлөлт", "value": str(o["price"] - o["amount"]), "color": ""})
    return ok({"main": rows + [{"title": "Нийт төлөх", "value": str(o["amount"]), "color": "highlighted"}]})


@route("bank/list")
def bank_list(state, b, sub):
    return ok([dict(x) for x in state.catalog["banks"]])


@route("bank/inunit")
def bank_inunit(state, b, sub):
    o, refused = order_of(state, sub, b.get("order_id"), unpaid=True)
    if refused:
        return refused
    if sub["type"] != "prepaid" or o["keyword"] != "data":
        return fail("NotAllowed", "Нэгжээр зөвхөн урьдчилсан төлбөрт хэрэглэгч дата багц авна")
    u = state.catalog["inunit"]
    return ok({"id": u["id"], "name": u["name"], "logo": u["logo"], "description": "Үлдэгдэл: " + money(sub["unit"])})


@route("bank/wallet")
def bank_wallet(state, b, sub):
    o, refused = order_of(state, sub, b.get("order_id"), unpaid=True)
    if refused:
        return refused
    if str(b.get("amount")) != str(o["amount"]):
        return fail("Invalid amount", "Төлөх дүн захиалгатай таарахгүй байна")
    if not o["invoice"]:
        o["invoice"], o["checkout"] = secrets.token_hex(8), "CO" + secrets.token_hex(6)
    code = "INV:%s:%d" % (o["invoice"], o["amount"])
    urls = [{k: w[k] for k in ("name", "description", "logo")} for w in state.catalog["wallets"]]
    for u, w in zip(urls, state.catalog["wallets"]):
        u["link"] = w["link"].format(code=code, invoice=o["invoice"], checkout=o["checkout"])
    return ok({"paymentId": int(o["id"]), "qPay_QRcode": code, "qPay_QRimage": "", "qPayUrl": PAGE + "invoice/" + o["id"],
               "invoiceId": o["invoice"], "qPayShortUrl": PAGE + "invoice/" + o["id"], "urls": urls})


@route("bank/walletchoose")
def wallet_choose(state, b, sub):
    o, refused = order_of(state, sub, b.get("order_id"), unpaid=True)
    if refused:
        return refused
    gw = b.get("gateway")
    if gw not in {w["name"] for w in state.catalog["wallets"]}:
        return fail("Not found gateway", "Төлбөрийн хэрэгсэл олдсонгүй")
    # A HiPay link carries its checkout id, which the app sends as the invoice id.
    if not o["invoice"] or b.get("invoice_id") != (o["checkout"] if gw == "HiPay" else o["invoice"]):
        return fail("Not found invoice", "Нэхэмжлэх олдсонгүй")
    o["method"], o["gateway"] = "wallet", gw
    return ok()


@route("bank/choose")
def bank_choose(state, b, sub):
    o, refused = order_of(state, sub, b.get("orderId"), unpaid=True)
    if refused:
        return refused
    if str(b.get("bankId")) not in {x["id"] for x in state.catalog["banks"]}:
        return fail("Not found bank", "Банк олдсонгүй")
    o["method"], o["bank"] = "card", str(b["bankId"])
    return ok({"url": PAGE + "card/" + o["id"]})


@route("bank/check")
def bank_check(state, b, sub):
    o, refused = order_of(state, sub, b.get("order_id"))
    return refused or ok("PAID" if o["paid"] else "UNPAID")


@route("bank/buydatainunit")
def buy_in_unit(state, b, sub):
    o, refused = order_of(state, sub, b.get("order_id"), unpaid=True)
    if refused:
        return refused
    if sub["type"] != "prepaid" or o["keyword"] != "data":
        return fail("NotAllowed", "Нэгжээр зөвхөн урьдчилсан төлбөрт хэрэглэгч дата багц авна")
    if sub["unit"] < o["amount"]:
        return fail("InsufficientFunds", "Таны нэгжийн үлдэгдэл (%s) хүрэлцэхгүй байна" % money(sub["unit"]))
    sub["unit"] -= o["amount"]
    log(sub, "Нэгжээр төлсөн: " + o["name"], -o["amount"])
    o["method"] = "inUnit"
    return ok(None, fulfil(state, o))


@route("hipay/verify")
def hipay_verify(state, b, sub):
    o = next((o for o in state.orders.values() if o["checkout"] and o["checkout"] == b.get("checkoutId")), None)
    if o is None or o["payer"] != sub["number"]:
        return fail("Not found checkout", "Төлбөрийн мэдээлэл олдсонгүй")
    if not o["paid"] or o["paymentId"] != str(b.get("paymentId")):
        return fail("NotPaid", "Төлбөр төлөгдөөгүй байна")
    return ok(o["id"], "Таны төлбөр амжилттай төлөгдлөө")


def paymentlog(state, b):
    if not str(b.get("user") or "").strip():
        return fail("Empty log", show=0)
    state.paymentlog.append({"user": b["user"], "ostype": b.get("ostype", ""), "time": int(time.time())})
    return ok()


# --- service settings, PIN, PUK, e-barimt ---------------------------------------------------

def service(state, sid):
    return next((v for v in state.catalog["services"] if v["id"] == str(sid)), None)


def active(sub, v):
    """Whether service V is on for SUB; a service past its days is turned off here."""
    since = sub["services"].get(v["id"])
    if since and v["days"] and datetime.date.fromisoformat(since) + datetime.timedelta(days=v["days"]) <= datetime.date.today():
        del sub["services"][v["id"]]
        return False
    return bool(since)


@route("extraservice/servicesettings")
def service_settings(state, b, sub):
    svc = [{"id": v["id"], "slug": v["slug"], "title": v["title"], "description": v["description"],
            "state": "on" if active(sub, v) else "off", "amount": v["amount"], "type": "default",
            "pincodeRequired": v["pincodeRequired"]}
           for v in state.catalog["services"] if v["audience"] in ("all", sub["type"])]
    sets = []
    for v in state.catalog["settings"]:
        d = dict(v, state="", amount="0")
        if v["type"] == "vat":
            ch = sub["ebarimt"].get("preferredChannel") or ""
            d["state"], d["description"] = ("on", sub["ebarimt"].get(ch, "")) if ch else ("off", "Тохируулаагүй")
        sets.append(d)
    return ok([{"title": "Нэмэлт үйлчилгээ", "datas": svc}, {"title": "Тохиргоо", "datas": sets}])


@route("extraservice/servicesettingsdefault")
def service_default(state, b, sub):
    v = service(state, b.get("service_id"))
    if v is None or v["audience"] not in ("all", sub["type"]):
        return fail("Not found service", "Үйлчилгээ олдсонгүй")
    return ok({"id": v["id"], "slug": v["slug"], "name": v["title"], "amount": v["amount"],
               "description": v["description"], "plan": v["plan"]})


@route("extraservice/changestatus")
def change_status(state, b, sub):
    v = service(state, b.get("service_id"))
    if v is None or v["audience"] not in ("all", sub["type"]):
        return fail("Not found service", "Үйлчилгээ олдсонгүй")
    if "pinCode" in b and str(b["pinCode"]) != sub["pin"]:  # the app checks the PIN first and sends none
        return fail("Not match pin code", "Пин код буруу байна")
    on, want = active(sub, v), b.get("status")
    if want == "on":
        if on:
            return fail("Already active", "%s үйлчилгээ идэвхтэй байна" % v["title"])
        price = int(v["amount"])
        if sub["type"] == "prepaid":
            if sub["unit"] < price:
                return fail("InsufficientFunds", "Таны нэгжийн үлдэгдэл (%s) хүрэлцэхгүй байна. Үнэ: %s" % (
                    money(sub["unit"]), money(price)))
            sub["unit"] -= price
        else:
            sub["bill"] += price
            sub["charges"] += price
        if price:
            log(sub, v["title"] + " идэвхжүүлсэн", -price)
        sub["services"][v["id"]] = datetime.date.today().isoformat()
        return ok(None, "%s үйлчилгээ амжилттай идэвхжлээ" % v["title"])
    if want == "off":
        if not on:
            return fail("Not active", "%s үйлчилгээ идэвхгүй байна" % v["title"])
        del sub["services"][v["id"]]
        return ok(None, "%s үйлчилгээ цуцлагдлаа" % v["title"])
    return fail("Invalid status", "Хүсэлт буруу байна")


@route("user/pincheck")
def pin_check(state, b, sub):
    if not sub["pin"]:
        return fail("Not found pin code", "Пин код үүсгээгүй байна")
    if str(b.get("pinCode")) != sub["pin"]:
        return fail("Not match pin code", "Пин код буруу байна")
    return ok()


@route("user/pinchange")
def pin_change(state, b, sub):
    if not sub["pin"] or str(b.get("oldPincode")) != sub["pin"]:
        return fail("Not match pin code", "Хуучин пин код буруу байна")
    new = str(b.get("newPincode") or "")
    if not re.fullmatch(r"\d{4}", new):
        return fail("Invalid pin code", "Пин код 4 оронтой тоо байна")
    sub["pin"] = new
    return ok(None, "Пин код амжилттай солигдлоо")


@route("user/pinrecovery")
def pin_recovery(state, b, sub):
    code = "%04d" % secrets.randbelow(10000)
    state.pin_otps[sub["number"]] = {"code": code, "expires": time.time() + OTP_TTL, "tries": 0}
    state.send_sms(sub["number"], "Пин код сэргээх код: %s" % code, code)
    return ok(None, "Таны %s дугаарт сэргээх код илгээлээ" % sub["number"])


@route("user/checkotp")
def check_otp(state, b, sub):
    o = state.pin_otps.get(sub["number"])
    if o is None or o["expires"] <= time.time():
        state.pin_otps.pop(sub["number"], None)
        return fail("Not found otp", "Код хүчингүй байна. Дахин код авна уу")
    if str(b.get("otp")) != o["code"]:
        o["tries"] += 1
        if o["tries"] >= OTP_TRIES:
            del state.pin_otps[sub["number"]]
        return fail("Wrong otp", "Баталгаажуулах код буруу байна")
    del state.pin_otps[sub["number"]]
    return ok()


@route("user/puk")
def puk(state, b, sub):
    if not sub.get("puk"):  # numbers made at login get theirs on first ask
        sub["puk"] = "%08d" % secrets.randbelow(10 ** 8)
    return ok(sub["puk"])


EBARIMT = {"companyReg": r"\d{7}", "email": r"[^@\s]+@[^@\s]+\.[^@\s]+", "phoneNumber": r"\d{8}", "ebarimtId": r"\S{2,}"}


@route("user/ebarimt")
def user_ebarimt(state, b, sub):
    ch = b.get("preferredChannel")
    if ch not in EBARIMT:
        return fail("Invalid channel", "Баримт авах хэлбэрээ сонгоно уу")
    val, phone = str(b.get(ch) or "").strip(), str(b.get("ebarimtPhoneNumber") or "")
    if not re.fullmatch(EBARIMT[ch], val) or (ch == "ebarimtId" and not re.fullmatch(r"\d{8}", phone)):
        return fail("Invalid " + ch, "Та зөв оруулна уу")
    sub["ebarimt"].update({"preferredChannel": ch, ch: val}, **({"ebarimtPhoneNumber": phone} if ch == "ebarimtId" else {}))
    return ok(val, "И-баримтын тохиргоо хадгалагдлаа")


# --- usage detail, customer service, logout -------------------------------------------------

def extras(state, sub):
    """Active services and data bundles with their end dates and the share of time left."""
    today, out = datetime.date.today(), []
    rows = [(v["title"], sub["services"][v["id"]], v["days"]) for v in state.catalog["services"] if active(sub, v)]
    for title, start, days in rows + [(x["title"], x["start"], x["days"]) for x in sub["bundles"]]:
        end = datetime.date.fromisoformat(start) + datetime.timedelta(days=days)
        if days and end <= today:
            continue
        out.append({"title": title, "expirationDate": end.isoformat() if days else "Хугацаагүй",
                    "percentage": round(100 * (end - today).days / days) if days else 100})
    return out


@route("user/detail")
def user_detail(state, b, sub):
    pkg = state.data["packages"][sub["package"]]
    usage = [{"type": "header", "leftText": "Энэ сарын хэрэглээ", "rightText": "Ашигласан"}]
    usage += [{"type": "caption", "leftText": i["title"], "rightText": amount(total(sub, i) - sub["left"][i["key"]], i["unit"])}
              for i in pkg["items"]]
    hist = sub["history"][-10:]
    if hist:
        usage.append({"type": "header", "leftText": "Гүйлгээ", "rightText": "Дүн"})
        usage += [{"type": "caption", "leftText": "%s %s" % (h["date"], h["text"]), "rightText": format(h["amount"], "+,") + "₮"}
                  for h in hist]
        usage.append({"type": "captionBold", "leftText": "Нийт", "rightText": format(sum(h["amount"] for h in hist), "+,") + "₮"})
    if sub["type"] == "postpaid":
        cur = {i["key"]: {"description": "нийт " + amount(total(sub, i), i["unit"]),
                          "value": amount(sub["left"][i["key"]], i["unit"])} for i in pkg["items"]}
        # bill_item shows each value before its own "₮" sign: amounts only.
        bill = [{"description": "Нэмэлт үйлчилгээ", "value": format(sub["charges"], ",")},
                {"description": "Төлсөн", "value": format(sub["paid"], ",")},
                {"description": "Хөнгөлөлт", "value": format(sub["bill"] * sub.get("discount", 0) // 100, ",")},
                {"description": "Төлөх дүн", "value": format(sub["bill"], ",")}]
        return ok({"previousUsage": usage, "postBalance": bill, "extraService": extras(state, sub),
                   "currentPackage": {k: cur[k] for k in ("voice", "sms", "data")}})
    cur = [{"title": "Багц", "value": pkg["name"], "color": ""},
           {"title": "Нэгжийн үлдэгдэл", "value": money(sub["unit"]), "color": ""},
           {"title": "Хүчинтэй хугацаа", "value": sub["expires"], "color": ""}]
    cur += [{"title": i["title"], "value": amount(sub["left"][i["key"]], i["unit"]), "color": ""} for i in pkg["items"]]
    return ok({"previousUsage": usage, "currentPackage": cur, "extraService": extras(state, sub)})


@route("extraservice/support")
def support(state, b, sub):
    return ok([{"title": g["title"], "datas": [{"id": q["id"], "title": q["title"], "link": PAGE + "faq/" + q["id"]}
                                               for q in g["datas"]]} for g in state.catalog["faq"]])


@route("extraservice/additionalservice")
def additional(state, b, sub):
    groups = {}
    for v in state.catalog["services"]:
        if v["audience"] in ("all", sub["type"]):
            groups.setdefault(v["group"], []).append({"id": v["id"], "title": v["title"], "link": PAGE + "service/" + v["id"]})
    return ok([{"title": t, "datas": d} for t, d in groups.items()])


@route("feedback/insert")
def feedback(state, b, sub):
    text = str(b.get("content") or "").strip()
    if len(text) <= 3:  # FeedBack.kt sends only text longer than 3
        return fail("Content too short", "Санал хүсэлтээ дэлгэрэнгүй бичнэ үү")
    if len(text) > 2000:
        return fail("Content too long", "Санал хүсэлт хэт урт байна")
    state.feedback.append({"number": sub["number"], "content": text, "channel": b.get("channel", ""), "time": int(time.time())})
    return ok(None, "Таны санал хүсэлтийг хүлээн авлаа")


def timetable(hours):
    parts, i = [], 0
    while i < 7:
        j = i
        while j + 1 < 7 and hours[j + 1] == hours[i]:
            j += 1
        h = hours[i]
        parts.append("%s %s" % (DAYS[i] if i == j else DAYS[i] + "-" + DAYS[j],
                                "амарна" if not h else "24 цаг" if h == "00:00-24:00" else h))
        i = j + 1
    return ", ".join(parts)


@route("branch/list")
def branch_list(state, b, sub):
    now = state.clock or datetime.datetime.now(UB).replace(tzinfo=None)
    out = []
    for br in state.catalog["branches"]:
        h = br["hours"][now.weekday()]
        start, end = h.split("-") if h else ("", "")
        d = {k: br[k] for k in ("name", "latitude", "longitude", "image", "branch_type", "branch_category",
                                "description", "created_date")}
        d.update(openingTime=start, closingTime=end, is_active="1", timetable=timetable(br["hours"]),
                 isOpen="1" if h and start <= now.strftime("%H:%M") < end else "0")
        out.append(d)
    return ok(out)


@route("user/logout", auth=False)
def logout(state, b):
    number = str(b.get("phoneNumber") or "")
    if state.subscriber(number) is None:
        return fail("Not found subscriber", "Хэрэглэгч олдсонгүй")
    for t in [t for t, a in state.access.items() if a["number"] == number]:
        del state.access[t]
    for t in [t for t, n in state.refresh.items() if n == number]:
        del state.refresh[t]
    state.push.pop(number, None)
    return ok(None, "Амжилттай гарлаа")


# --- control endpoints for tests (/_stub/NAME, any host) -------------------------------------

def control(state, name, req):
    """pay?order=ID (or ?invoice=ID): the billing stand-in's only way to pay an order; orders[?number=];
    feedback; paymentlog; clock?at=YYYY-MM-DDTHH:MM (local time for branch hours; no at = now);
    subscriber?number=N."""
    if name == "pay":
        oid = req.arg("order") or next((o["id"] for o in state.orders.values()
                                        if o["invoice"] and o["invoice"] == req.arg("invoice")), None)
        o = state.orders.get(oid or "")
        if o is None or o["paid"]:
            return 404 if o is None else 409, "application/json", json.dumps(
                {"status": "error", "error": "no such order" if o is None else "already paid"}).encode()
        o["paymentId"], o["method"] = str(100000000 + secrets.randbelow(900000000)), o["method"] or "wallet"
        return {"status": "ok", "text": fulfil(state, o), "order": o}
    if name == "orders":
        n = req.arg("number")
        return [o for o in state.orders.values() if n is None or n in (o["payer"], o["target"])]
    if name in ("feedback", "paymentlog"):
        return getattr(state, name)
    if name == "clock":
        try:
            state.clock = datetime.datetime.fromisoformat(req.arg("at")) if req.arg("at") else None
        except ValueError as e:
            return 400, "application/json", json.dumps({"status": "error", "error": str(e)}).encode()
        return {"status": "ok", "clock": state.clock and state.clock.isoformat()}
    if name == "subscriber":
        return ext(state.subscriber(req.arg("number") or "")) or (404, "application/json", b'{"status": "error"}')
    return None
