#!/usr/bin/env python3
# Stand-in for the app's REST API server and its Splunk log endpoints (neither can be had here).
# Serves, from stubs/backend/data.json, every path the networking DAOs call:
#   <base URL><country language>/<resource>[/<id>/<resource>...][/<id>].json
# answered as {"metadata": {...}, "data": [{"<Wrapper>": {...}}, ...]}, filtered by the request's
# parameters (parent ids in the path, conditions[...], ll + radius, q, sort/direction, modifiers)
# and paged by page & limit. A parent record flagged "is_highlight" (the highlight category) holds
# every record it is tied to only through another record (its flyers are all flyers nearby); a
# country's "defaults" give the fields each record of a table starts with. Splunk log calls to / or
# under /splunk/, /services/ (HEC), /log[s]/ are accepted and recorded. The maps web services the
# location screen calls (/maps/api/place/autocomplete/json, /maps/api/geocode/json) answer from
# each country's "places" table. The media server's images (/media/volantini/<flyer>.jpg covers,
# /media/catene/<logo>.png) are plain one-colour images like the publication pages.
# Python 3 standard library only. Usage: python3 server.py [--port N] [--data FILE]; binds
# 127.0.0.1 only and prints "listening on PORT" when ready (port 0 picks a free port).

import argparse
import datetime
import json
import math
import os
import re
import sys
import threading
import uuid
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
RESERVED_PARAMS = {"key", "ll", "page", "limit", "q", "sort", "direction", "modifiers",
                   "all_categories", "with_children", "radius", "id"}
SPLUNK_PREFIXES = ("splunk", "services", "log", "logs")
# third-party hits the app makes (AppsFlyer OneLink retargeting, campaign tracking URLs) once their
# host is pointed at this server: recorded like the logs
OUTSIDE_PREFIXES = ("onelink", "retargeting", "track", "tracking")


def singular(name):
    if name.endswith("ies"):
        return name[:-3] + "y"
    if name.endswith("s"):
        return name[:-1]
    return name


def wrapper_key(table):
    return "".join(part.capitalize() for part in singular(table).split("_"))


def distance_km(lat1, lng1, lat2, lng2):
    p1, p2 = math.radians(lat1), math.radians(lat2)
    dp, dl = p2 - p1, math.radians(lng2 - lng1)
    a = math.sin(dp / 2) ** 2 + math.cos(p1) * math.cos(p2) * math.sin(dl / 2) ** 2
    return 6371.0 * 2 * math.asin(math.sqrt(a))


def parse_coordinates(value):
    parts = [p for p in re.split(r"[,;\s]+", value.strip()) if p]
    if len(parts) != 2:
        raise ValueError("ll must be 'lat,lng'")
    return float(parts[0]), float(parts[1])


def truthy(value):
    return str(value).lower() in ("1", "true", "yes")


def matches(record_value, wanted):
    """wanted is a query string value: one value or a comma-separated list of values."""
    options = [w.strip() for w in str(wanted).split(",")]
    values = record_value if isinstance(record_value, list) else [record_value]
    for value in values:
        for option in options:
            if isinstance(value, bool) or option.lower() in ("true", "false"):
                if truthy(value) == truthy(option):
                    return True
            elif str(value) == option:
                return True
    return False


class Store:
    """The data file's tables per country, plus records created or changed at run time."""

    def __init__(self, path):
        with open(path, encoding="utf-8") as f:
            self.raw = json.load(f)
        self.lock = threading.Lock()
        self.settings = self.raw.get("settings", {})
        self.countries = self.raw["countries"]
        self.splunk_log = []
        for country in self.countries.values():
            for table, fields in country.get("defaults", {}).items():
                for record in country["tables"].get(table, []):
                    for field, value in fields.items():
                        record.setdefault(field, json.loads(json.dumps(value)))

    @staticmethod
    def new_record(country, table, fields):
        """A record created at run time: the country's defaults for the table, then the fields given."""
        record = json.loads(json.dumps(country.get("defaults", {}).get(table, {})))
        record.update(fields)
        return record

    def country_for(self, segment):
        seg = segment.lower()
        for code, country in self.countries.items():
            aliases = [a.lower() for a in country.get("aliases", [])] + [code]
            if seg in aliases:
                return country
        return None


class Query:
    def __init__(self, store, country, params, base):
        self.store = store
        self.country = country
        self.tables = country["tables"]
        self.params = params
        self.base = base

    # ---- lookups -------------------------------------------------------------------------
    def table(self, name):
        return self.tables.get(name)

    def find(self, table, record_id):
        for record in self.tables.get(table, []):
            if str(record.get("id")) == str(record_id):
                return record
        return None

    def table_for_key(self, field):
        """retailer_id -> retailers, shared_category_id -> shared_categories."""
        stem = field[:-3]
        for name in self.tables:
            if singular(name) == stem:
                return name
        return None

    # ---- relations -----------------------------------------------------------------------
    def related(self, child_table, child, parent_table, parent):
        """True/False when the child belongs/not to the parent, None when the tables don't relate."""
        cs, ps = singular(child_table), singular(parent_table)
        pid = parent.get("id")
        if ps + "_id" in child:
            return str(child[ps + "_id"]) == str(pid)
        if ps + "_ids" in child:
            return any(str(v) == str(pid) for v in child[ps + "_ids"] or [])
        if cs + "_ids" in parent:
            return any(str(v) == str(child.get("id")) for v in parent[cs + "_ids"] or [])
        # the highlight category holds what any category holds through another record
        if truthy(parent.get("is_highlight", False)):
            return True
        # one hop through a key of the child: flyer.retailer_id -> retailer.category_id
        for field, value in child.items():
            if field.endswith("_id") and field != ps + "_id":
                other = self.table_for_key(field)
                hop = self.find(other, value) if other else None
                if hop is not None and ps + "_id" in hop:
                    return str(hop[ps + "_id"]) == str(pid)
        # siblings sharing a key: store.retailer_id == flyer.retailer_id
        for field, value in parent.items():
            if field.endswith("_id") and field in child:
                return str(child[field]) == str(value)
        # a link table holding both keys: flyer_gibs(flyer_id, flyer_gib_group_id)
        for name, rows in self.tables.items():
            if rows and isinstance(rows, list) and cs + "_id" in rows[0] and ps + "_id" in rows[0]:
                return any(str(r.get(cs + "_id")) == str(child.get("id"))
                           and str(r.get(ps + "_id")) == str(pid) for r in rows)
        return None

    def same_kind_related(self, table, record, other):
        """flyers/{id}/flyers: other flyers of the same category (all categories on request);
        shared_categories/{id}/shared_categories: the related categories."""
        if str(record.get("id")) == str(other.get("id")):
            return False
        if table == "shared_categories":
            # related categories: siblings under the same parent, and the category's children
            return other.get("parent_id") == record.get("id") or (
                record.get("parent_id") is not None and other.get("parent_id") == record.get("parent_id"))
        if truthy(self.params.get("all_categories", "false")):
            return True
        return self.category_of(record) == self.category_of(other)

    def category_of(self, record):
        if "category_id" in record:
            return record["category_id"]
        retailer = self.find("retailers", record.get("retailer_id"))
        return retailer.get("category_id") if retailer else None

    # ---- distance ------------------------------------------------------------------------
    def stores_of(self, record, table, store_scope):
        if store_scope is not None:
            return [store_scope]
        if table == "stores":
            return [record]
        retailer_id = record.get("id") if table == "retailers" else record.get("retailer_id")
        if retailer_id is None and "flyer_id" in record:
            flyer = self.find("flyers", record["flyer_id"])
            retailer_id = flyer.get("retailer_id") if flyer else None
        if retailer_id is None:
            return None
        return [s for s in self.tables.get("stores", []) if str(s.get("retailer_id")) == str(retailer_id)]

    def distance_to(self, record, table, point, store_scope):
        stores = self.stores_of(record, table, store_scope)
        if stores is None:
            return None
        distances = [distance_km(point[0], point[1], float(s["lat"]), float(s["lng"]))
                     for s in stores if "lat" in s and "lng" in s]
        return min(distances) if distances else math.inf

    # ---- conditions ----------------------------------------------------------------------
    def keep(self, table, record):
        for name, value in self.params.items():
            if name.startswith("conditions[") and name.endswith("]"):
                field = name[len("conditions["):-1]
            elif name in RESERVED_PARAMS:
                continue
            else:
                field = name
            if field == "muid":
                continue  # the user's id personalises nothing in the data file
            if field == "price_min":
                if float(record.get("price_value", 0)) < float(value):
                    return False
                continue
            if field == "price_max":
                if float(record.get("price_value", 0)) > float(value):
                    return False
                continue
            if field == "premium_search":
                field = "is_premium_search" if "is_premium_search" in record else "is_premium"
            if field == "retailer_id" and field not in record and "flyer_id" in record:
                # a gib's retailer is its flyer's
                flyer = self.find("flyers", record["flyer_id"])
                if flyer is None or not matches(flyer.get("retailer_id"), value):
                    return False
                continue
            if field not in record:
                continue
            if not matches(record[field], value):
                return False
        q = self.params.get("q")
        if q:
            text = " ".join(str(record.get(f, "")) for f in ("name", "title", "description", "slug"))
            if q.lower() not in text.lower():
                return False
        return True


def expand(value, base, today):
    if isinstance(value, dict):
        return {k: expand(v, base, today) for k, v in value.items()}
    if isinstance(value, list):
        return [expand(v, base, today) for v in value]
    if isinstance(value, str):
        value = value.replace("{base}", base)

        def day(match):
            offset = int(match.group(1) or 0)
            return (today + datetime.timedelta(days=offset)).strftime("%Y-%m-%d 00:00:00")
        return re.sub(r"\{today([+-]\d+)?\}", day, value)
    return value


def place_description(place):
    return "%s, %s, %s" % (place["name"], place["province"], place["region"])


def geocoded(code, place):
    def component(name, types):
        return {"long_name": name, "short_name": name, "types": types}
    return {"place_id": place["id"],
            "formatted_address": "%s %s %s, %s" % (place["postal_code"], place["name"], place["province"], code.upper()),
            "address_components": [component(place["name"], ["locality", "political"]),
                                   component(place["province"], ["administrative_area_level_2", "political"]),
                                   component(place["region"], ["administrative_area_level_1", "political"]),
                                   component(place["postal_code"], ["postal_code"]),
                                   component(code.upper(), ["country", "political"])],
            "geometry": {"location": {"lat": place["lat"], "lng": place["lng"]}}}


class Handler(BaseHTTPRequestHandler):
    server_version = "BackendStandIn/1.0"
    protocol_version = "HTTP/1.1"

    def log_message(self, fmt, *args):
        if os.environ.get("BACKEND_STANDIN_VERBOSE"):
            sys.stderr.write("%s %s\n" % (self.address_string(), fmt % args))

    # ---- plumbing ------------------------------------------------------------------------
    def send_json(self, status, payload):
        body = json.dumps(payload).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def error(self, status, message):
        self.send_json(status, {"metadata": {"status": status, "message": message}, "data": []})

    def read_body(self):
        length = int(self.headers.get("Content-Length") or 0)
        raw = self.rfile.read(length) if length else b""
        if not raw:
            return {}
        text = raw.decode("utf-8", "replace")
        try:
            parsed = json.loads(text)
            return parsed if isinstance(parsed, dict) else {"body": parsed}
        except ValueError:
            return dict(parse_qsl(text, keep_blank_values=True))

    def do_GET(self):
        self.handle_any("GET")

    def do_POST(self):
        self.handle_any("POST")

    def do_PUT(self):
        self.handle_any("PUT")

    def do_PATCH(self):
        self.handle_any("PATCH")

    def do_DELETE(self):
        self.handle_any("DELETE")

    def handle_any(self, method):
        try:
            self.route(method)
        except ValueError as e:
            self.error(400, str(e))
        except Exception as e:  # keep serving; report the fault to the caller
            self.error(500, "%s: %s" % (type(e).__name__, e))

    # ---- routing -------------------------------------------------------------------------
    def route(self, method):
        store = self.server.store
        split = urlsplit(self.path)
        params = dict(parse_qsl(split.query, keep_blank_values=True))
        segments = [s for s in split.path.split("/") if s]
        body = self.read_body() if method in ("POST", "PUT", "PATCH") else {}

        if segments[:2] == ["maps", "api"]:
            return self.places(segments[2:], params)
        if not segments or segments[0] in SPLUNK_PREFIXES + OUTSIDE_PREFIXES:
            return self.splunk(method, segments, params, body)
        if segments[0] == "media" and method == "GET":
            return self.page_image(segments)
        if segments[0] == "publications" and method == "GET":
            with store.lock:
                return self.publication(store, segments[1:], params)
        country = store.country_for(segments[0])
        if country is None:
            return self.error(404, "unknown country language %s" % segments[0])
        if not params.get("key"):
            return self.error(401, "missing key")
        if not self.headers.get("Authorization"):
            return self.error(401, "missing Authorization")
        path = segments[1:]
        if not path:
            return self.error(404, "no resource")
        path[-1] = re.sub(r"\.json$", "", path[-1])
        base = "http://%s:%d/" % self.server.server_address[:2]
        query = Query(store, country, params, base)
        with store.lock:
            return self.resource(method, query, path, body)

    # ---- publication service: a flyer's pages, their enrichments and their images -------------
    def publication(self, store, path, params):
        """publications/<flyer id>.json: the detail (base URL, bundle, activated, expired);
        publications/<id>/publication.json: the pages; publications/<id>/enrichments/<page>.json:
        the flyer's gibs on that page; publications/<id>/pages/<page>-<size>.png: a plain page image.
        A flyer's page count is its "pages" field (settings "publication_pages" when absent)."""
        if path and path[-1].endswith(".png"):
            return self.page_image(path)
        if not params.get("key"):
            return self.error(401, "missing key")
        flyer_id = re.sub(r"\.json$", "", path[0]) if path else ""
        found = [(c, f) for c in store.countries.values() for f in c["tables"].get("flyers", [])
                 if str(f.get("id")) == flyer_id]
        if not found:
            return self.error(404, "no publication %s" % flyer_id)
        country, flyer = found[0]
        base = "http://%s:%d/publications/%s/" % (self.server.server_address[:2] + (flyer_id,))
        pages = int(flyer.get("pages", store.settings.get("publication_pages", 4)))
        if len(path) == 1:
            end = expand(flyer.get("end_date", "{today+1}"), base, datetime.date.today())
            expired = end[:10] < datetime.date.today().isoformat()
            return self.send_json(200, {"baseURL": base, "activated": True, "expired": expired,
                                        "publicationDescriptor": {"bundlePath": "publication.json"}})
        if path[1:] == ["publication.json"]:
            sizes = ("low", "normal", "high", "zoom")
            return self.send_json(200, {
                "size": pages, "pageRatio": 1.4,
                "pageUrls": {str(n): "pages/%d-normal.png" % n for n in range(1, pages + 1)},
                "pages": {str(n): {
                    "pageNumber": n,
                    "pageEnrichments": [{"bundlePath": "enrichments/%d.json" % n}],
                    "pageRepresentationDescriptors": [
                        {"pageRepresentation": {"resourcePath": "pages/%d-%s.png" % (n, size)}} for size in sizes]}
                    for n in range(1, pages + 1)}})
        if len(path) == 3 and path[1] == "enrichments":
            page = int(re.sub(r"\.json$", "", path[2]))
            gibs = [g for g in country["tables"].get("flyer_gibs", []) if str(g.get("flyer_id")) == flyer_id
                    and g.get("parent_id") is None and (g.get("settings") or {}).get("flyer_page") == page]
            # the k-th gib of the page takes the k-th cell of a two-column grid
            return self.send_json(200, [{
                "id": g["id"], "flyerGibType": g.get("type", "crop"), "url": g.get("url"),
                "shape": {"x": 0.05 + (k % 2) * 0.5, "y": 0.05 + (k // 2) * 0.3, "width": 0.4, "height": 0.25}}
                for k, g in enumerate(gibs)])
        return self.error(404, "no publication resource %s" % "/".join(path))

    def page_image(self, path):
        """A plain page (or cover): one solid colour, told apart by the page (or flyer) number."""
        import struct
        import zlib
        match = re.search(r"(\d+)", path[-1])
        page = int(match.group(1)) if match else 1
        colours = [(0xE5, 0x73, 0x73), (0x64, 0xB5, 0xF6), (0x81, 0xC7, 0x84), (0xFF, 0xD5, 0x4F), (0xBA, 0x68, 0xC8)]
        width, height = 100, 140
        row = b"\0" + bytes(colours[(page - 1) % len(colours)]) * width

        def chunk(kind, data):
            return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data) & 0xFFFFFFFF)
        body = (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", width, height, 8, 2, 0, 0, 0))
                + chunk(b"IDAT", zlib.compress(row * height)) + chunk(b"IEND", b""))
        self.send_response(200)
        self.send_header("Content-Type", "image/png")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def places(self, path, params):
        # the maps web services the location screen calls, from each country's "places" table:
        # place/autocomplete (input, components=country:xx) and geocode (place_id or latlng)
        store = self.server.store
        codes = list(store.countries)
        component = params.get("components", "")
        if component.startswith("country:"):
            codes = [c for c in codes if store.country_for(component[len("country:"):]) is store.countries[c]]
        rows = [(code, place) for code in codes for place in store.countries[code]["tables"].get("places", [])]
        if path == ["place", "autocomplete", "json"]:
            text = params.get("input", "").strip().lower()
            found = [place for _, place in rows
                     if text and (place["name"].lower().startswith(text) or place["postal_code"].startswith(text))]
            return self.send_json(200, {"status": "OK" if found else "ZERO_RESULTS",
                                        "predictions": [{"description": place_description(p), "place_id": p["id"]} for p in found]})
        if path == ["geocode", "json"]:
            if params.get("place_id"):
                found = [(code, place) for code, place in rows if place["id"] == params["place_id"]]
            elif params.get("latlng"):
                lat, lng = parse_coordinates(params["latlng"])
                found = sorted(rows, key=lambda r: distance_km(lat, lng, r[1]["lat"], r[1]["lng"]))[:1]
            else:
                raise ValueError("geocode needs place_id or latlng")
            return self.send_json(200, {"status": "OK" if found else "ZERO_RESULTS",
                                        "results": [geocoded(code, place) for code, place in found]})
        return self.error(404, "unknown maps service %s" % "/".join(path))

    def splunk(self, method, segments, params, body):
        if segments and segments[-1] == "_records" and method == "GET":
            return self.send_json(200, {"records": self.server.store.splunk_log})
        outside = bool(segments) and segments[0] in OUTSIDE_PREFIXES
        if not outside and not self.headers.get("Authorization"):
            return self.error(401, "missing Authorization")
        entry = {"kind": "outside" if outside else "log", "method": method, "path": "/" + "/".join(segments), "params": params, "body": body,
                 "user_agent": self.headers.get("User-Agent")}
        self.server.store.splunk_log.append(entry)
        if segments == ["logs", "engage", "configuration"] and method == "GET":
            return self.engage_configuration()
        self.send_json(200, {"text": "Success", "code": 0})

    def engage_configuration(self):
        """The Engage SDK's configuration (data file's "engage") and the device's network: its id and
        the installations registered with the SDK so far."""
        store = self.server.store
        engage = store.raw.get("engage", {})
        installs = []
        for record in store.splunk_log:
            parts = record["path"].split("/")
            if record["method"] == "PUT" and parts[1:4] == ["logs", "engage", "installations"] and parts[4:5] \
                    and parts[4] not in installs:
                installs.append(parts[4])
        self.send_json(200, {"configuration": engage.get("configuration"),
                             "deviceNetworkInfo": {"networkId": engage.get("network_id"), "activeInstallList": installs}})

    def resource(self, method, query, path, body):
        # path alternates resource, id, resource, id, ... ; the last part is a resource or an id
        pairs = [(path[i], path[i + 1] if i + 1 < len(path) else None) for i in range(0, len(path), 2)]
        parents = []
        for table, record_id in pairs[:-1]:
            if query.table(table) is None:
                return self.error(404, "unknown resource %s" % table)
            record = query.find(table, record_id)
            if record is None or not self.belongs(query, table, record, parents):
                return self.error(404, "no %s %s" % (singular(table), record_id))
            parents.append((table, record))
        table, record_id = pairs[-1]
        rows = query.table(table)
        if rows is None:
            return self.error(404, "unknown resource %s" % table)

        # <table>/search.json searches the table (q); <table>/current.json is its last record, the
        # one in force (privacy_policies)
        if record_id == "search" and method == "GET":
            return self.collection(query, table, rows, parents)
        if record_id == "current" and method == "GET" and rows:
            record_id = rows[-1].get("id")
        if record_id is not None:
            record = query.find(table, record_id)
            if method in ("PUT", "PATCH", "POST") and record is None and table == "mobile_users":
                record = Store.new_record(query.country, table, {"id": record_id})
                rows.append(record)
            if record is None or not self.belongs(query, table, record, parents):
                return self.error(404, "no %s %s" % (singular(table), record_id))
            if method in ("PUT", "PATCH", "POST"):
                record.update(self.fields_of(table, body))
            elif method == "DELETE":
                rows.remove(record)
            return self.answer(query, table, [record], 1, None)

        if method == "POST":
            record = Store.new_record(query.country, table, self.fields_of(table, body))
            record.setdefault("id", self.new_id(rows, table))
            # ISO 8601 with its offset: the mobile user's "created" is read by Gson's default Date adapter
            record.setdefault("created", datetime.datetime.now(datetime.timezone.utc).isoformat(timespec="seconds"))
            for parent_table, parent in parents:
                record.setdefault(singular(parent_table) + "_id", parent["id"])
            rows.append(record)
            return self.answer(query, table, [record], 1, None, status=201)
        if method != "GET":
            return self.error(405, "method not allowed")
        return self.collection(query, table, rows, parents)

    def fields_of(self, table, body):
        # a body may be {"MobileUser": {...}} or the fields themselves
        inner = body.get(wrapper_key(table))
        return dict(inner) if isinstance(inner, dict) else dict(body)

    def new_id(self, rows, table):
        if table == "mobile_users":
            return uuid.uuid4().hex
        ids = [r["id"] for r in rows if isinstance(r.get("id"), int)]
        return max(ids, default=0) + 1

    def belongs(self, query, table, record, parents):
        for parent_table, parent in parents:
            if parent_table == table:
                continue
            if query.related(table, record, parent_table, parent) is False:
                return False
        return True

    def collection(self, query, table, rows, parents):
        params = query.params
        selected = []
        for record in rows:
            if not self.belongs(query, table, record, parents):
                continue
            if parents and parents[-1][0] == table and not query.same_kind_related(table, parents[-1][1], record):
                continue
            selected.append(record)
        # shared_categories.json?id=N: the categories related to N
        if table == "shared_categories" and params.get("id") and not parents:
            category = query.find(table, params["id"])
            selected = [r for r in selected if category is not None and query.same_kind_related(table, category, r)]
        if truthy(params.get("with_children", "false")) and parents and parents[-1][0] == "shared_categories":
            children = [c for c in query.tables.get("shared_categories", [])
                        if str(c.get("parent_id")) == str(parents[-1][1]["id"])]
            for child in children:
                selected += [r for r in rows if query.related(table, r, "shared_categories", child) and r not in selected]
        selected = [r for r in selected if query.keep(table, r)]

        distances = {}
        if params.get("ll"):
            point = parse_coordinates(params["ll"])
            radius = float(params.get("radius") or query.store.settings.get("radius_km", 30))
            store_scope = next((p for t, p in reversed(parents) if t == "stores"), None)
            within = []
            for record in selected:
                d = query.distance_to(record, table, point, store_scope)
                if d is None:
                    within.append(record)
                elif d <= radius:
                    distances[id(record)] = d
                    within.append(record)
            selected = within
            if distances:
                selected.sort(key=lambda r: distances.get(id(r), math.inf))
        if params.get("sort"):
            field = params["sort"]
            selected.sort(key=lambda r: (r.get(field) is None, r.get(field) or 0),
                          reverse=params.get("direction", "asc").lower() == "desc")
        if params.get("modifiers") == "deduplication":
            seen, unique = set(), []
            for record in selected:
                if record.get("retailer_id") not in seen:
                    seen.add(record.get("retailer_id"))
                    unique.append(record)
            selected = unique

        total = len(selected)
        page = int(params.get("page") or 1)
        limit = int(params.get("limit") or query.store.settings.get("default_limit", 20))
        if page < 1 or limit < 1:
            raise ValueError("page and limit must be positive")
        shown = selected[(page - 1) * limit: page * limit]
        return self.answer(query, table, shown, total, (page, limit), distances=distances)

    def answer(self, query, table, records, total, paging, status=200, distances=None):
        today = datetime.date.today()
        data = []
        for record in records:
            answered = expand(record, query.base, today)
            if distances and id(record) in distances:
                answered["distance"] = round(distances[id(record)], 3)
            data.append({wrapper_key(table): answered})
        metadata = {"status": status, "total_count": total}
        if paging:
            page, limit = paging
            metadata.update({"page": page, "limit": limit,
                             "page_count": max(1, math.ceil(total / limit)),
                             "has_next_page": page * limit < total})
        self.send_json(status, {"metadata": metadata, "data": data})


def main():
    parser = argparse.ArgumentParser(description="Local stand-in for the app's API server")
    parser.add_argument("--port", type=int, default=0)
    parser.add_argument("--data", default=os.path.join(HERE, "data.json"))
    args = parser.parse_args()
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    server.daemon_threads = True
    server.store = Store(args.data)
    print("listening on %d" % server.server_address[1], flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
