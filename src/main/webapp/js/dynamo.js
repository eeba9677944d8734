/* Client script of Duna pages: posts a form's components as the XML elements the server reads,
   and applies the answer (a new page, or an <xmlresponse> of re-rendered components). */
function escapeDunaValue(text) {
	return String(text).replace(/\\/g, "\\\\").replace(/</g, "\\<").replace(/>/g, "\\>").replace(/\n/g, "{~}");
}

function describeDunaElement(element, isRequester) {
	var xml = "<element><name>" + element.tagName.toLowerCase() + "</name><id>" + element.id + "</id>";
	var value = element.type === "checkbox" ? String(element.checked) : (element.value !== undefined ? element.value : element.getAttribute("value"));
	if (value !== null && value !== undefined) xml += "<value>" + escapeDunaValue(value) + "</value>";
	["parentid", "xypos", "reRender"].forEach(function (name) {
		if (element.getAttribute(name)) xml += "<" + name + ">" + escapeDunaValue(element.getAttribute(name)) + "</" + name + ">";
	});
	if (isRequester) {
		if (element.tagName === "SELECT" || element.type === "checkbox") xml += "<selectedValue>" + escapeDunaValue(value) + "</selectedValue>";
		xml += "<title>requestingResource</title>";
	}
	return xml + "</element>";
}

function buildAndSubmitForm(requester) {
	var form = requester.form || requester.closest("form");
	var body = new URLSearchParams();
	if (form) {
		form.querySelectorAll("input[id], select[id], textarea[id]").forEach(function (element) {
			if (element !== requester && element.type !== "hidden" && !(element.type === "radio" && !element.checked))
				body.append(element.id, describeDunaElement(element, false));
		});
	}
	body.append(requester.id || "requester", describeDunaElement(requester, true));
	var request = new XMLHttpRequest();
	request.open("POST", window.location.pathname);
	request.onload = function () {
		var text = request.responseText;
		if (text.indexOf("<xmlresponse>") > -1) {
			var pattern = /<([\w.:-]+)>([\s\S]*?)<\/\1>/g, match;
			var inner = text.substring(text.indexOf("<xmlresponse>") + "<xmlresponse>".length, text.lastIndexOf("</xmlresponse>"));
			while ((match = pattern.exec(inner)) !== null) {
				var target = document.getElementById(match[1]) || (form && document.getElementById(form.id + "." + match[1]));
				if (target && match[2].indexOf('id="' + target.id + '"') > -1) target.outerHTML = match[2];
				else if (target) target.innerHTML = match[2];
			}
		} else {
			document.open();
			document.write(text);
			document.close();
		}
	};
	request.send(body);
	return false;
}

function make_tree_menu(menuId) {
	var menu = document.getElementById(menuId);
	if (!menu) return;
	menu.querySelectorAll("li > ul").forEach(function (list) {
		var toggle = document.createElement("span");
		toggle.textContent = "\u25be ";
		toggle.style.cursor = "pointer";
		toggle.onclick = function () {
			list.style.display = list.style.display === "none" ? "" : "none";
			toggle.textContent = list.style.display === "none" ? "\u25b8 " : "\u25be ";
		};
		list.parentNode.insertBefore(toggle, list.parentNode.firstChild);
	});
}
